package com.bytedance.sdk.dp;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 */
public interface IDPWidget {
    Fragment getFragment();
}
