/* Stand-in for the helper library com.juize.tools, which is not served: prices with a fixed number of decimals. */
package com.juize.tools.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormatUtil {

    /** "12.5" with 2 gives "12.50"; a missing or unreadable value ("null") counts as 0. */
    public static String formatPrice(String value, int decimals) {
        BigDecimal price;
        try {
            price = new BigDecimal(value);
        } catch (RuntimeException e) {
            price = BigDecimal.ZERO;
        }
        return price.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
