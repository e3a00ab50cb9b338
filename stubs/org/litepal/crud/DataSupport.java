// Stand-in for LitePal 1.x (org.litepal.android:core): DataSupport rows kept in memory, one list
// per class, with "column = ?" conditions and ordering by a field.
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.crud.async.UpdateOrDeleteExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();

    static synchronized List<Object> table(Class<?> type) {
        List<Object> rows = TABLES.get(type);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(type, rows);
        }
        return rows;
    }

    public synchronized boolean save() {
        List<Object> rows = table(getClass());
        if (!rows.contains(this)) {
            rows.add(this);
        }
        return true;
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(save());
    }

    public void clearSavedState() {
        table(getClass()).remove(this);
    }

    /** Gives the object its row id: 0 is none, so the next save stores it as a new row. */
    public void assignBaseObjId(long baseObjId) {
        if (baseObjId == 0) {
            clearSavedState();
        }
    }

    private final transient Set<String> toDefault = new HashSet<>();

    /** Names a field that updateAll writes even though it holds its type's default. */
    public void setToDefault(String fieldName) {
        toDefault.add(fieldName.toLowerCase());
    }

    /**
     * Writes this object's plain columns onto each stored row of its class that the conditions
     * select: every field that holds a value other than its type's default, and each one named in
     * setToDefault. Returns the number of rows.
     */
    public int updateAll(String... conditions) {
        List<Object> hit;
        synchronized (DataSupport.class) {
            hit = new ClusterQuery().where(conditions).select(table(getClass()));
        }
        for (Object row : hit) {
            if (row == this) {
                continue;
            }
            for (Class<?> c = getClass(); c != DataSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Class<?> t = f.getType();
                    if (Modifier.isStatic(f.getModifiers()) || !(t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class)) {
                        continue;
                    }
                    try {
                        f.setAccessible(true);
                        Object v = f.get(this);
                        boolean isDefault = v == null || v.equals(false) || (v instanceof Number && ((Number) v).doubleValue() == 0);
                        if (!isDefault || toDefault.contains(f.getName().toLowerCase())) {
                            f.set(row, v);
                        }
                    } catch (IllegalAccessException e) {
                        // a field that can't be written keeps its stored value
                    }
                }
            }
        }
        toDefault.clear();
        return hit.size();
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        return new ClusterQuery().find(modelClass, isEager);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        List<Object> rows = table(modelClass);
        List<Object> hit = new ClusterQuery().where(conditions).select(rows);
        rows.removeAll(hit);
        return hit.size();
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(Class<?> modelClass, String... conditions) {
        return new UpdateOrDeleteExecutor(deleteAll(modelClass, conditions));
    }

    static Object value(Object row, String column) {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(column)) {
                    try {
                        f.setAccessible(true);
                        return f.get(row);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
