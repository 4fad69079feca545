/* Stand-in for the helper library com.juize.tools, which is not served: one request, described by its subclass. */
package com.juize.tools.volley;

import java.util.Map;

public abstract class BaseElement {

    public abstract String getUrl();

    /** May be null: no headers. */
    public abstract Map<String, String> getHeaders();

    /** A com.android.volley.Request.Method (0 GET, 1 POST). */
    public abstract int getMethod();

    /** Query (GET) or form (POST) parameters; null values are left out. */
    public abstract Map<String, Object> getParams();

    public abstract String getAction();

    public abstract void clear();

    public abstract Object parseResponse(String response);
}
