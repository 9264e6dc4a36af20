package com.bytedance.sdk.dp.proguard.y;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPWidgetFactoryImpl;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the drama content SDK's internals (not served here): loads a single card, one
 * catalogue drama picked by the scene, and answers with it, the scene and the orientation.
 */
public class d {

    private int orientation;
    private DPWidgetVideoSingleCardParams params;
    private String scene;

    public void a(int orientation, DPWidgetVideoSingleCardParams params, String scene) {
        this.orientation = orientation;
        this.params = params;
        this.scene = scene;
    }

    public void a(IDPWidgetFactory.Callback callback) {
        List<DPDrama> dramas = DPWidgetFactoryImpl.catalogue();
        DPDrama card = dramas.get(Math.floorMod(scene.hashCode(), dramas.size()));
        Map<String, Object> map = new HashMap<>();
        map.put("scene", scene);
        map.put("orientation", orientation);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(Collections.singletonList(card), map));
    }
}
