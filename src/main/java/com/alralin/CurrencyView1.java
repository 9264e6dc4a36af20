/*
 * A centred XPopup confirmation dialog with a title and two buttons, whose texts and actions come
 * from the constructor. The constructor keeps the values in fields because the views exist only
 * once onCreate has inflated the layout. onCreate then copies the title and labels into those
 * views. It wires each button through OnNoDoubleClickListener, so an accepted tap runs the
 * matching callback and then dismisses the popup. The size and animator overrides only return the
 * base popup's values.
 */
package com.alralin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class CurrencyView1 extends CenterPopupView {

    private TextView btn_cancel, btn_determine,txt_titel;
    private onClickListener okListener, cancelListener;
    private String yue,titel;

    public interface onClickListener {
        public abstract void onClick();
    }

    String canelTxt,okTxt;

    public CurrencyView1(Context context, String titel, onClickListener okListener, onClickListener cancelListener,String okTxt,String canelTxt) {
        super(context);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        this.titel = titel;
        this.canelTxt=canelTxt;
        this.okTxt =okTxt;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        txt_titel = findViewById(R.id.txt_titel);
        btn_determine = findViewById(R.id.btn_determine);
        btn_determine.setText(okTxt);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setText(canelTxt);
        txt_titel.setText(titel);
        // The callback runs before dismiss(). Both listeners are called without a null check, so
        // each must be non-null when its button is tapped.
        findViewById(R.id.btn_determine).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                okListener.onClick();
                dismiss();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View v) {
                cancelListener.onClick();
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.view_currency;
    }

}
