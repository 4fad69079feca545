/* Stand-in for the helper library com.juize.tools, which is not served: the one request queue (no cache, no Context). */
package com.juize.tools.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

public class VolleyUtil {

    private static VolleyUtil sInstance;
    private final RequestQueue mQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));

    private VolleyUtil() {
        mQueue.start();
    }

    public static synchronized VolleyUtil getInstance() {
        if (sInstance == null) {
            sInstance = new VolleyUtil();
        }
        return sInstance;
    }

    public void addToRequestQueue(Request<?> request) {
        mQueue.add(request);
    }

    /** Cancelled requests deliver nothing. The tag is the element. */
    public void cancelPendingRequests(Object tag) {
        mQueue.cancelAll(tag);
    }
}
