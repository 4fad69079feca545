/* Stand-in for the helper library com.juize.tools, which is not served: a pager adapter that gives each page an icon. */
package com.juize.tools.views.viewpager.indicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

    /** Icons to load instead of the resource; null uses getIconResId. */
    String[] getIconPath(int index);

    int getCount();
}
