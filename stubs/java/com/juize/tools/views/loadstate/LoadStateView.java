/* Stand-in for the helper library com.juize.tools, which is not served: a line of text for each loading state. */
package com.juize.tools.views.loadstate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LoadStateView extends TextView {

    private boolean mLoading;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    private void show(boolean loading, String text) {
        mLoading = loading;
        setText(text);
    }

    public void loading() {
        show(true, "加载中...");
    }

    public void loadEmpty() {
        show(false, "暂无数据");
    }

    public void loadFailed() {
        loadFailed("加载失败，点击重试");
    }

    public void loadFailed(String msg) {
        show(false, msg);
    }

    public boolean isLoading() {
        return mLoading;
    }
}
