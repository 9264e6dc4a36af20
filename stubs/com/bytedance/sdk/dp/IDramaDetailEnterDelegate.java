package com.bytedance.sdk.dp;

import android.content.Context;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * Opens the detail of a drama tapped in the drama home.
 */
public interface IDramaDetailEnterDelegate {
    void onEnter(Context context, DPDrama drama, int currentDuration);
}
