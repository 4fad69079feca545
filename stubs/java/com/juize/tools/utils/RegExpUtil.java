/* Stand-in for the helper library com.juize.tools, which is not served: text checks. */
package com.juize.tools.utils;

public class RegExpUtil {

    /** Letters and digits only, with at least one of each. */
    public static boolean isDigitLetter(String text) {
        return text.matches("(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+");
    }
}
