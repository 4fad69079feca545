/* Stand-in for the helper library com.juize.tools, which is not served: a row of five stars, the first n filled. */
package com.juize.tools.views.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RatingBar extends TextView {

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedNumber(float number) {
        int filled = Math.max(0, Math.min(5, Math.round(number)));
        setText("★★★★★".substring(0, filled) + "☆☆☆☆☆".substring(filled));
    }
}
