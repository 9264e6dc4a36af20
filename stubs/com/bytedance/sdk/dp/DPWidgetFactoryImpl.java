/*
 * Answers every request from the dramas.json catalogue read from this class's resources, filtering
 * and paging it locally and posting each answer to the main thread, whereas the drama SDK fetches
 * its dramas from its maker's server.
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the drama content SDK (not served here; its content comes from its maker's server).
 * Its dramas are the catalogue dramas.json beside it; every answer is worked out from that.
 */
public final class DPWidgetFactoryImpl implements IDPWidgetFactory {

    static final int NO_INPUT = -1;
    static final int NOT_FOUND = -3;

    /** A fresh copy of the catalogue, each drama at episode 1. */
    public static List<DPDrama> catalogue() {
        List<DPDrama> dramas = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(read(DPWidgetFactoryImpl.class.getResourceAsStream("dramas.json")));
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                DPDrama d = new DPDrama();
                d.id = jo.getLong("id");
                d.status = jo.getInt("status");
                d.total = jo.getInt("total");
                d.title = jo.getString("title");
                d.coverImage = jo.getString("cover_image");
                d.index = 1;
                d.type = jo.getString("class");
                d.desc = jo.getString("desc");
                d.scriptAuthor = jo.getString("script_author");
                d.scriptName = jo.getString("script_name");
                dramas.add(d);
            }
        } catch (Exception e) {
            throw new IllegalStateException("drama catalogue unreadable", e);
        }
        return dramas;
    }

    static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void answer(List<DPDrama> found, Callback callback) {
        if (found.isEmpty()) {
            DPSdk.post(() -> callback.onError(NOT_FOUND, "no drama found"));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("total", found.size());
            DPSdk.post(() -> callback.onSuccess(found, map));
        }
    }

    private static void find(Predicate<DPDrama> match, int page, int count, Callback callback) {
        List<DPDrama> found = new ArrayList<>();
        for (DPDrama d : catalogue()) {
            if (match.test(d)) found.add(d);
        }
        int from = Math.max(page - 1, 0) * count;
        answer(from < found.size() ? found.subList(from, Math.min(from + count, found.size())) : new ArrayList<>(), callback);
    }

    private static boolean empty(String input, Callback callback) {
        if (input != null && !input.trim().isEmpty()) return false;
        DPSdk.post(() -> callback.onError(NO_INPUT, "empty input"));
        return true;
    }

    @Override
    public void requestAllDrama(int page, int count, DramaCallback callback) {
        find(d -> true, page, count, callback);
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        if (ids == null || ids.isEmpty()) {
            DPSdk.post(() -> callback.onError(NO_INPUT, "no drama id"));
            return;
        }
        find(d -> ids.contains(d.id), 1, ids.size(), callback);
    }

    @Override
    public void requestDramaByCategory(String category, int page, int count, DramaCallback callback) {
        if (!empty(category, callback)) find(d -> d.type.equals(category.trim()), page, count, callback);
    }

    @Override
    public void searchDrama(String query, boolean isFuzzy, int page, int count, DramaCallback callback) {
        if (empty(query, callback)) return;
        String q = query.trim();
        find(d -> isFuzzy ? d.title.contains(q) : d.title.equals(q), page, count, callback);
    }

    @Override
    public void requestDramaCategoryList(DramaCategoryCallback callback) {
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        for (DPDrama d : catalogue()) {
            categories.add(d.type);
        }
        DPSdk.post(() -> callback.onSuccess(new ArrayList<>(categories)));
    }

    @Override
    public IDPWidget createDramaHome(DPWidgetDramaHomeParams params) {
        HomeFragment fragment = new HomeFragment();
        fragment.params = params;
        return () -> fragment;
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        DetailFragment fragment = new DetailFragment();
        fragment.params = params;
        return () -> fragment;
    }

    /** The drama home: the catalogue as a list; a tap goes to the listener, then the detail. */
    public static class HomeFragment extends Fragment {
        DPWidgetDramaHomeParams params;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<DPDrama> dramas = catalogue();
            List<String> rows = new ArrayList<>();
            for (DPDrama d : dramas) {
                rows.add(d.title + "  [" + d.type + "] 共" + d.total + "集");
            }
            // Shows only one text row per drama, with no cover images, unlike the drama SDK's own
            // home screen.
            ListView list = new ListView(getContext());
            list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, view, position, id) -> {
                DPDrama drama = dramas.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("drama_id", drama.id);
                map.put("position", position);
                if (params.listener != null) params.listener.onItemClick(drama, map);
                DPDramaDetailConfig config = params.detailConfig;
                if (config != null && config.enterDelegate != null) config.enterDelegate.onEnter(getContext(), drama, 0);
            });
            return list;
        }
    }

    /** The detail: the drama's title and the episode that plays, which it tells the listener. */
    public static class DetailFragment extends Fragment {
        DPWidgetDramaDetailParams params;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            DPDrama d = params.drama;
            DPDramaDetailConfig config = params.detailConfig;
            StringBuilder text = new StringBuilder(d.title + "\n第" + d.index + "集 / 共" + d.total + "集");
            if (config != null && !config.hideLeftTopTips) {
                text.append("\n").append("common".equals(config.mode)
                        ? "前" + config.freeSet + "集免费，每次解锁" + config.lockSet + "集"
                        : "已解锁至第" + params.unlockIndex + "集");
            }
            // Shows only text and plays no video, unlike the drama SDK's detail, which plays the
            // episode.
            TextView view = new TextView(getContext());
            view.setPadding(40, 40, 40, 40);
            view.setTextSize(20);
            view.setText(text);
            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (params.listener != null) params.listener.onDramaPlay(params.drama);
        }
    }
}
