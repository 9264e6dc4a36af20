package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Stand-in for XPopup's centered popup (not served here): show() lays the popup's layout, centered
 * on a dimmed backdrop, over the activity's content, and takes the back key; dismiss() takes it away.
 */
public abstract class CenterPopupView extends FrameLayout {

    private boolean created;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    protected abstract int getImplLayoutId();

    /** Called once, when the layout is first put in place. */
    protected void onCreate() {
    }

    /** A width in pixels, or 0 for most of the screen's width. */
    protected int getMaxWidth() {
        return 0;
    }

    /** A height in pixels, or 0 for the layout's own height. */
    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public CenterPopupView show() {
        if (!created) {
            int width = getMaxWidth() > 0 ? getMaxWidth() : getResources().getDisplayMetrics().widthPixels * 86 / 100;
            int height = getMaxHeight() > 0 ? getMaxHeight() : LayoutParams.WRAP_CONTENT;
            addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false),
                    new LayoutParams(width, height, Gravity.CENTER));
            created = true;
            onCreate();
        }
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        requestFocus();
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect popup = new Rect();
        getChildAt(0).getHitRect(popup);
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside
                && !popup.contains((int) event.getX(), (int) event.getY())) {
            dismiss();
        }
        return true;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
