/*
 * Turns a value into its URL-encoded form under the named charset; if that charset is not
 * supported, the value comes back unencoded.
 */
package com.qualelin.server.kinclient.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

    /**
     * URL-encodes the value; null gives "".
     */
    public static String encodeValue(String value, String enc) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, enc);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
