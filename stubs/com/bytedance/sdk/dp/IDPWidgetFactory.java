package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * Every callback arrives on the main thread; a request that finds nothing answers onError.
 */
public interface IDPWidgetFactory {

    interface Callback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> list, Map<String, Object> map);
    }

    interface DramaCallback extends Callback {
    }

    interface DramaCategoryCallback {
        void onError(int code, String msg);

        void onSuccess(List<String> categories);
    }

    IDPWidget createDramaHome(DPWidgetDramaHomeParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** Pages count from 1. */
    void requestAllDrama(int page, int count, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    /** Fuzzy: the title contains the query; exact: the title is the query. */
    void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback);

    void requestDramaCategoryList(DramaCategoryCallback callback);
}
