/*
 * One shared instance, reached through the field or getInstance, hands the SDK start and its
 * status to MediaInitHelper.INSTANCE. getDrawFragment builds a new DrawFragment on every call, so
 * callers must not expect to get the same one back.
 */
package com.alralin.business.media;

import android.app.Application;
import android.support.v4.app.Fragment;

import com.alralin.business.media.init.MediaInitHelper;
import com.alralin.business.media.view.DrawFragment;

/**
 * Starts the drama SDK and hands out the drama home page.
 */
public class MediaServiceImpl {

    public static final MediaServiceImpl instance = new MediaServiceImpl();

    public static MediaServiceImpl getInstance() {
        return instance;
    }

    public void init(Application application) {
        MediaInitHelper.INSTANCE.init(application);
    }

    public boolean isDPInited() {
        return MediaInitHelper.INSTANCE.isDPStarted();
    }

    public Fragment getDrawFragment() {
        return DrawFragment.Companion.newInstance();
    }
}
