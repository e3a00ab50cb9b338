/*
 * One shared, lock-guarded map from a cache name to whether its list should reload.
 */
package com.jaltalor.jinantimes.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表是否需要刷新的标记（按缓存名），未记录时为需要刷新；只在本次运行内有效。
 */
public final class RefreshTypeCache {

    private static final RefreshTypeCache INSTANCE = new RefreshTypeCache();
    private final Map<String, Boolean> types = new HashMap<>();

    public static RefreshTypeCache getInstance() {
        return INSTANCE;
    }

    public synchronized boolean getRefreshType(String name) {
        Boolean type = types.get(name);
        // Missing and true both mean refresh, so only an explicit false suppresses it; clear
        // restores that default for every name.
        return type == null || type;
    }

    public synchronized void setRefreshType(String name, boolean refresh) {
        types.put(name, refresh);
    }

    public synchronized void clear() {
        types.clear();
    }
}
