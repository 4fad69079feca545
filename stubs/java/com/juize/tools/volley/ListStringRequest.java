/* Stand-in for the helper library com.juize.tools, which is not served: a Volley request built from a BaseElement
 * (its method, URL, headers; GET params in the query string, POST params as a form), tagged with the element,
 * delivering the body as a String. */
package com.juize.tools.volley;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class ListStringRequest extends Request<String> {

    protected final BaseElement mElement;
    private final Response.Listener<String> mListener;

    public ListStringRequest(BaseElement element, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(element.getMethod(), element, listener, errorListener);
    }

    ListStringRequest(int method, BaseElement element, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, method == Method.GET ? withQuery(element) : element.getUrl(), errorListener);
        mElement = element;
        mListener = listener;
        setTag(element);
    }

    private static String withQuery(BaseElement element) {
        Uri.Builder builder = Uri.parse(element.getUrl()).buildUpon();
        for (Map.Entry<String, String> e : params(element).entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }

    private static Map<String, String> params(BaseElement element) {
        Map<String, String> params = new HashMap<>();
        Map<String, Object> given = element.getParams();
        if (given != null) {
            for (Map.Entry<String, Object> e : given.entrySet()) {
                if (e.getValue() != null) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = mElement.getHeaders();
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params(mElement);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String charset = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
        return Response.success(new String(response.data, Charset.forName(charset)), null);
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
