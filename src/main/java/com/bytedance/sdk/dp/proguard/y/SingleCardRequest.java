/*
 * Resolves a scene string from the params through g.b and substitutes a fixed default when the
 * result is empty. It then passes orientation, params and scene, and after that the callback, to a
 * new d instance.
 */
package com.bytedance.sdk.dp.proguard.y;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.proguard.at.g;

/**
 * 单列卡片内容接口
 */
public class SingleCardRequest {

    private String scene;

    /**
     * Instances come only from create().
     */
    private SingleCardRequest() {
    }

    public static SingleCardRequest create() {
        return new SingleCardRequest();
    }

    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback back, int widgetOrientation) {
        // Null params give g.b an empty string instead of failing on the field access.
        String sceneInner = params == null ? "" : params.mScene;
        scene = g.b(sceneInner);
        // TextUtils.isEmpty is true for both null and "", so either result gets the default scene.
        if (TextUtils.isEmpty(scene)) {
            scene = "open_sv_daoliu_card";
        }
        d loader = new d();
        loader.a(widgetOrientation, params, scene);
        loader.a(back);
    }
}
