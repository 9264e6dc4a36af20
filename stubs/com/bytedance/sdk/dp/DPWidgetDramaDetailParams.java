package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * The drama to show, at its index, with the detail config.
 */
public final class DPWidgetDramaDetailParams {

    public enum DPDramaEnterFrom { DEFAULT, SKIT_MIXED, VIDEO_SKIT_MIXED }

    DPDrama drama;
    int unlockIndex;
    int currentDuration;
    DPDramaEnterFrom from = DPDramaEnterFrom.DEFAULT;
    DPDramaDetailConfig detailConfig;
    IDPDramaListener listener;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams drama(DPDrama drama) {
        this.drama = drama;
        return this;
    }

    public DPWidgetDramaDetailParams unlockIndex(int unlockIndex) {
        this.unlockIndex = unlockIndex;
        return this;
    }

    public DPWidgetDramaDetailParams currentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        return this;
    }

    public DPWidgetDramaDetailParams from(DPDramaEnterFrom from) {
        this.from = from;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
        return this;
    }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
