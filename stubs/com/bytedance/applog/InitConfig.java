/*
 * Settings holder whose values are only stored; no code here reads them, unlike the analytics
 * SDK's, which it acts on.
 */
package com.bytedance.applog;

/**
 * Stand-in for the analytics SDK's settings (not served here).
 */
public class InitConfig {

    public interface ILogger {
        void log(String message, Throwable t);
    }

    private final String appId;
    private final String channel;
    private UriConfig uriConfig;
    private ILogger logger;
    private boolean abEnable;
    private boolean autoStart;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(UriConfig uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
}
