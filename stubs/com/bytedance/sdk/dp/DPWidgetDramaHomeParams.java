package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 */
public final class DPWidgetDramaHomeParams {
    IDPDramaHomeListener listener;
    boolean showBackBtn;
    DPDramaDetailConfig detailConfig;

    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }

    public DPWidgetDramaHomeParams listener(IDPDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetDramaHomeParams showBackBtn(boolean showBackBtn) {
        this.showBackBtn = showBackBtn;
        return this;
    }

    public DPWidgetDramaHomeParams detailConfig(DPDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
        return this;
    }
}
