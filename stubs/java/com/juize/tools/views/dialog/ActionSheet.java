/* Stand-in for the helper library com.juize.tools, which is not served: a sheet of choices at the bottom of the screen. */
package com.juize.tools.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionSheet extends Dialog {

    public interface OnItemSelectedListener {
        /** The position follows the order of addItem. */
        void onItemSelected(int position);
    }

    private final LinearLayout mItems;
    private final TextView mTitleView;
    private OnItemSelectedListener mListener;

    public ActionSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mTitleView = item("");
        setContentView(mItems);
    }

    private TextView item(String text) {
        TextView view = new TextView(getContext());
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        mItems.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void addItem(String text) {
        final int position = mItems.getChildCount() - 1;
        item(text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onItemSelected(position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }
}
