/* Stand-in for the helper library com.juize.tools, which is not served: uploads bitmaps as multipart POSTs to
 * ConfigUtil.getUploadUrl with the channel-30 headers and reports each URL, then the end of all queued tasks. */
package com.juize.tools.upload;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParser;
import com.juize.tools.volley.VolleyUtil;
import com.qualelin.server.kinclient.config.ConfigUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class UploadAdapter {

    public interface UploadFinishedListener {
        /** code 0: uploaded, imgId is the file's URL; else failed. */
        void onUploadFinished(int method, int code, String imgId);

        /** Every task added so far has finished. */
        void onUploadCompleted();
    }

    private static final String BOUNDARY = "----UploadAdapterBoundary";

    private final UploadFinishedListener mListener;
    private int mPending;

    public UploadAdapter(Context context, UploadFinishedListener listener) {
        mListener = listener;
    }

    /** Uploads the bitmap as a JPEG; method is handed back to tell the tasks apart. No bitmap fails at once. */
    public void addUploadTask(int method, Bitmap bitmap) {
        mPending++;
        if (bitmap == null) {
            finished(method, 1, null);
            return;
        }
        VolleyUtil.getInstance().addToRequestQueue(new Upload(method, body(bitmap)));
    }

    private static byte[] body(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"image.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(head, 0, head.length);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    private void finished(int method, int code, String url) {
        mListener.onUploadFinished(method, code, url);
        if (--mPending == 0) {
            mListener.onUploadCompleted();
        }
    }

    private class Upload extends Request<String> {
        private final int mMethod;
        private final byte[] mBody;

        Upload(final int method, byte[] body) {
            super(Method.POST, ConfigUtil.getUploadUrl(3), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    finished(method, 1, null);
                }
            });
            mMethod = method;
            mBody = body;
        }

        @Override
        public Map<String, String> getHeaders() {
            return ConfigUtil.getRequestHeaders(30);
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() {
            return mBody;
        }

        /** The answer is {"code":0,"msg","data":"<url>"}. */
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(JsonParser.parseString(json).getAsJsonObject().get("data").getAsString(), null);
        }

        @Override
        protected void deliverResponse(String url) {
            finished(mMethod, 0, url);
        }
    }
}
