package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * Told which drama plays, its index being the episode.
 */
public interface IDPDramaListener {
    void onDramaPlay(DPDrama drama);
}
