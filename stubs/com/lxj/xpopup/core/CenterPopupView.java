package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Stand-in for XPopup's centered popup (not served here): show() lays the popup's layout, centered
 * on a dimmed backdrop, over the activity's content; dismiss() takes it away.
 */
public abstract class CenterPopupView extends FrameLayout {

    private boolean created;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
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
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
