/*
 * The constructor fills the view_currency layout's title, content and two button texts, and then
 * routes each tap to one optional listener. dismiss always runs before the listener, so the dialog
 * is already closing whatever the listener then does.
 */
package com.alralin.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alralin.R;

/**
 * Asks to confirm: each button dismisses the dialog, then tells the listener.
 */
public class ConfirmDialog extends Dialog {

    public interface OnViewClickLiatener {
        void sureClick();

        void cancelClick();
    }

    /**
     * This stays null until setOnViewClickLiatener is called, and a tap made while it is null only
     * dismisses.
     */
    private OnViewClickLiatener listener;

    public ConfirmDialog(Context context, int themeResId, String title, String content, String cancelText, String sureText) {
        super(context, themeResId);
        setContentView(R.layout.view_currency);
        ((TextView) findViewById(R.id.txt_titel)).setText(title);
        TextView contentView = findViewById(R.id.txt_content);
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
        TextView cancel = findViewById(R.id.btn_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.cancelClick();
        });
        TextView sure = findViewById(R.id.btn_determine);
        sure.setText(sureText);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.sureClick();
        });
    }

    /**
     * The new listener replaces any earlier one, because only a single listener is kept.
     */
    public void setOnViewClickLiatener(OnViewClickLiatener listener) {
        this.listener = listener;
    }
}
