package com.bytedance.sdk.dp;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * What the app allows the SDK to collect; the stand-in collects nothing.
 */
public abstract class IDPPrivacyController {
}
