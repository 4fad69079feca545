/*
 * A consent dialog with a title, a body text carrying clickable links, and two buttons. The
 * constructor inflates and wires the views, and callers fill them through the setters. Both
 * listeners must be registered before the user can tap, because a button tap or a link tap calls
 * its listener directly.
 */
package com.qualelin.server.kinclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gzzt.service.R;

/**
 * The consent dialog: a title, a text whose two links are clickable, and two buttons.
 */
public class AgreementPrivacyDialog extends Dialog {

    public interface OnConfirmClickListener {
        /** true: the right button (agree). */
        void onBaseConfirmClick(boolean confirm);
    }

    public interface OnTextClickListener {
        /** The link's index: 0 for the first %s, 1 for the second. */
        void onTextClick(int index);
    }

    private TextView tvTitle;
    private TextView tvInfo;
    private Button btnLeft;
    private Button btnRight;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnTextClickListener mOnTextClickListener;

    public AgreementPrivacyDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement_privacy);
        tvTitle = findViewById(R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);
        btnLeft = findViewById(R.id.btn_left);
        btnRight = findViewById(R.id.btn_right);
        // Without LinkMovementMethod, the ClickableSpans set in setConfirmInfo would not receive
        // taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(false);
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm(true);
            }
        });
    }

    private void confirm(boolean confirm) {
        // Dismisses first, so the listener runs with the dialog already closed. The left button
        // sends false and the right sends true.
        dismiss();
        mOnConfirmClickListener.onBaseConfirmClick(confirm);
    }

    public void setConfirmTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * The format's two %s are replaced by the links, in their order.
     */
    public void setConfirmInfo(String format, String... links) {
        // The limit -1 keeps trailing empty parts, so a format ending in %s still has a parts[i +
        // 1]. The format needs at least links.length placeholders. Example: "Read %s and %s."
        // splits into "Read ", " and ", ".".
        String[] parts = format.split("%s", -1);
        SpannableStringBuilder text = new SpannableStringBuilder(parts[0]);
        for (int i = 0; i < links.length; i++) {
            // Copied into a final so each span reports its own link index. Example: links A and B
            // give "Read A and B.", where a tap on A sends 0 and a tap on B sends 1.
            final int index = i;
            int start = text.length();
            text.append(links[i]);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    mOnTextClickListener.onTextClick(index);
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appended after setSpan; with exclusive bounds this text stays outside the link.
            text.append(parts[i + 1]);
        }
        tvInfo.setText(text);
    }

    public void setConfirmButton(String left, String right) {
        btnLeft.setText(left);
        btnRight.setText(right);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        mOnTextClickListener = listener;
    }
}
