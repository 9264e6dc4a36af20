package com.bytedance.applog;

/**
 * Stand-in for the analytics SDK's server region (not served here).
 */
public class UriConfig {

    private final int region;

    private UriConfig(int region) {
        this.region = region;
    }

    public static UriConfig createUriConfig(int region) {
        return new UriConfig(region);
    }
}
