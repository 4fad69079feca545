/* Stand-in for the helper library com.juize.tools, which is not served: a pager adapter that gives each page an icon. */
package com.juize.tools.views.viewpager.indicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

    /** Not read here: the tabs show getIconResId. */
    String[] getIconPath(int index);

    int getCount();
}
