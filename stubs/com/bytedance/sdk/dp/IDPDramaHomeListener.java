package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 */
public abstract class IDPDramaHomeListener {
    public void onItemClick(DPDrama drama, Map<String, Object> map) {
    }
}
