package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 */
public class DPWidgetVideoSingleCardParams {
    public String mScene;
}
