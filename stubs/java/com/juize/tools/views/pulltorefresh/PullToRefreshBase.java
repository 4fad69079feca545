/* Stand-in for the helper library com.juize.tools, which is not served: a list that is refreshed by a pull down
 * (handed on to the support library's SwipeRefreshLayout) and loads more by a pull up at its end. */
package com.juize.tools.views.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private Mode mMode;
    private OnRefreshListener2<T> mListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mListener.onPullDownToRefresh(PullToRefreshBase.this);
            }
        });
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        setEnabled(mode != Mode.DISABLED);
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    /** Called by the subclass when its content has been scrolled to its end. */
    protected void onReachedEnd() {
        if (mMode == Mode.BOTH && !isRefreshing()) {
            setRefreshing(true);
            mListener.onPullUpToRefresh(this);
        }
    }
}
