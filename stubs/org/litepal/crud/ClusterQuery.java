// Stand-in for LitePal 1.x (org.litepal.android:core): a query over the in-memory rows. The
// conditions are "column = ?" parts joined by "and", the arguments following them in order.
package org.litepal.crud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike LitePal, which runs conditions and order as SQL in SQLite, this stub compares each
 * field's value with its argument as strings and ignores isEager, so associated models are never
 * loaded.
 */
public class ClusterQuery {

    private String[] conditions = new String[0];
    private String order;

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions == null ? new String[0] : conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        List<Object> rows;
        synchronized (DataSupport.class) {
            rows = select(DataSupport.table(modelClass));
        }
        if (order != null) {
            String[] parts = order.trim().split("\\s+");
            Comparator<Object> by = Comparator.comparing(r -> String.valueOf(DataSupport.value(r, parts[0])),
                    ClusterQuery::compare);
            rows.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        return (List<T>) rows;
    }

    List<Object> select(List<Object> rows) {
        List<Object> hit = new ArrayList<>();
        String[] columns = conditions.length == 0 ? new String[0] : conditions[0].split("(?i)\\s+and\\s+");
        for (Object row : rows) {
            boolean ok = true;
            for (int i = 0; i < columns.length && ok; i++) {
                String column = columns[i].split("=")[0].trim();
                String want = i + 1 < conditions.length ? conditions[i + 1] : null;
                ok = want != null && want.equals(String.valueOf(DataSupport.value(row, column)));
            }
            if (ok) {
                hit.add(row);
            }
        }
        return hit;
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
