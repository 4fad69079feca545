/* Stand-in for the helper library com.juize.tools, which is not served: a dialog with a title, a text and two buttons. */
package com.juize.tools.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseConfirmDialog extends Dialog {

    public interface OnConfirmClickListener {
        /** true for the right button. */
        void onBaseConfirmClick(boolean isConfirm);
    }

    private final TextView mTitleView;
    private final TextView mInfoView;
    private final Button mLeftButton;
    private final Button mRightButton;
    private OnConfirmClickListener mListener;

    public BaseConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        mTitleView = new TextView(context);
        mInfoView = new TextView(context);
        mInfoView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        mLeftButton = button(buttons, false);
        mRightButton = button(buttons, true);
        root.addView(mTitleView);
        root.addView(mInfoView);
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(LinearLayout row, final boolean confirm) {
        Button button = new Button(getContext());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onBaseConfirmClick(confirm);
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setConfirmTitle(String title) {
        mTitleView.setText(title);
    }

    public void setConfirmInfo(String info) {
        mInfoView.setText(info);
    }

    public void setInfoGravity(int gravity) {
        mInfoView.setGravity(gravity);
    }

    public void setConfirmButton(String left, String right) {
        mLeftButton.setText(left);
        mRightButton.setText(right);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mListener = listener;
    }
}
