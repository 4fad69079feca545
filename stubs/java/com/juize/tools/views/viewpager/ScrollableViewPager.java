/* Stand-in for the helper library com.juize.tools, which is not served: the pager the screens lay out. */
package com.juize.tools.views.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
