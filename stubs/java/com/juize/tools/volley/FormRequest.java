/* Stand-in for the helper library com.juize.tools, which is not served: a POST of the element's params as a form. */
package com.juize.tools.volley;

import com.android.volley.Response;

public class FormRequest extends ListStringRequest {

    public FormRequest(BaseElement element, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, element, listener, errorListener);
    }
}
