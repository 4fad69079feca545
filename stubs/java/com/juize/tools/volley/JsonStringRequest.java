/* Stand-in for the helper library com.juize.tools, which is not served: the element's toString() sent as a JSON body. */
package com.juize.tools.volley;

import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class JsonStringRequest extends ListStringRequest {

    public JsonStringRequest(BaseElement element, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(element, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return mElement.toString().getBytes(StandardCharsets.UTF_8);
    }
}
