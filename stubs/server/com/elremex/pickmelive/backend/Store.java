/*
 * Backend stand-in: the in-memory database. Each table is a list of rows; a row is a map of the
 * JSON keys the app sends and reads, with a numeric "id" the store gives it.
 *
 * Tables and the code that writes them:
 *   users, codes             UserRoutes (accounts, roles, identity reviews: AccountRoutes)
 *   files                    UserRoutes (uploads, served back under /files/)
 *   buildings, rooms         HosterRoutes (a landlord's listings; read by HomeRoutes and TenantRoutes)
 *   managers                 HosterRoutes
 *   orders, coupons, contracts, renters, retreats   TenantRoutes
 *   bills                    BillRoutes (read by TenantRoutes for payment)
 *   estates, collections     EstateRoutes / HomeRoutes
 *   notices                  MessageRoutes (any route adds one with Store.notify)
 */
package com.elremex.pickmelive.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Long> ids = new LinkedHashMap<>();

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row with the next id of its table (unless it has one) and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            long next = ids.merge(table, 1L, Long::sum);
            row.put("id", next);
        }
        table(table).add(row);
        return row;
    }

    public synchronized List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> filter) {
        return table(table).stream().filter(filter).findFirst().orElse(null);
    }

    public synchronized Map<String, Object> get(String table, Object id) {
        if (id == null) {
            return null;
        }
        long wanted = Rows.asLong(id);
        return first(table, row -> Rows.asLong(row.get("id")) == wanted);
    }

    public synchronized boolean delete(String table, Object id) {
        Map<String, Object> row = get(table, id);
        return row != null && table(table).remove(row);
    }

    /** A notice for a user: type is the category the message screens group by. */
    public synchronized Map<String, Object> notify(Object userId, String type, String title, String content, Map<String, Object> extra) {
        Map<String, Object> notice = new LinkedHashMap<>();
        if (extra != null) {
            notice.putAll(extra);
        }
        notice.put("userId", Rows.asLong(userId));
        notice.put("type", type);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("isRead", 0);
        notice.put("createTime", Rows.now());
        return insert("notices", notice);
    }
}
