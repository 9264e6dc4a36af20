package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * Mode "common": the first freeSet episodes are free, then each unlock opens lockSet more;
 * "specific": the app unlocks up to the unlock index it gives.
 */
public final class DPDramaDetailConfig {
    final String mode;
    IDramaDetailEnterDelegate enterDelegate;
    int freeSet;
    int lockSet;
    boolean infiniteScroll;
    boolean customReport;
    boolean hideLeftTopTips;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig setEnterDelegate(IDramaDetailEnterDelegate enterDelegate) {
        this.enterDelegate = enterDelegate;
        return this;
    }

    public DPDramaDetailConfig freeSet(int freeSet) {
        this.freeSet = freeSet;
        return this;
    }

    public DPDramaDetailConfig lockSet(int lockSet) {
        this.lockSet = lockSet;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScroll = enabled;
        return this;
    }

    public DPDramaDetailConfig customReportEnabled(boolean enabled) {
        this.customReport = enabled;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide) {
        this.hideLeftTopTips = hide;
        return this;
    }
}
