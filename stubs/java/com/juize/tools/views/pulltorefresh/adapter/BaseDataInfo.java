/* Stand-in for the helper library com.juize.tools, which is not served: a list row carrying its view type. */
package com.juize.tools.views.pulltorefresh.adapter;

import java.io.Serializable;

public class BaseDataInfo implements Serializable {

    private int dateType;

    public BaseDataInfo() {
    }

    public BaseDataInfo(int type) {
        dateType = type;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int type) {
        dateType = type;
    }
}
