/*
 * A click listener that drops taps arriving less than 500 ms after the last accepted one and
 * passes the rest to OnNoDoubleClick.
 */
package com.alralin;

import android.view.View;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private static final int FAST_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap always passes. A tap at 1200 ms after one
        // accepted at 1000 ms is dropped (200 < 500) and leaves lastClickTime unchanged. Each
        // listener instance keeps its own time.
        if (currentTime - lastClickTime >= FAST_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            OnNoDoubleClick(v);
        }
    }

    public abstract void OnNoDoubleClick(View view);
}
