/*
 * Answers the weighbridge screens from the store's "matter" table. Every read goes through
 * records, which fills in renewDate from daysAgo and time when a record lacks one, then filters
 * the records and sorts them newest first. day, on and the lists all rely on renewDate having been
 * set there. The office comes from the request's id, or else from the first officeId in sort order
 * among the records. week builds seven daily totals ending today and takes its percentages from
 * gross weight on days with no net weight. statementInfo picks its span from count, clamped to
 * 0..4: 0 and 1 give one day, 2 seven days, 3 thirty and 4 a year. list and sendUnitInfo page with
 * Reply.page, turning the zero-based current into a one-based page, and money is net tonnes times
 * price, rounded to two decimals.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Materials (物料管理): weighing records of the weighbridge in table "matter", one per vehicle. status "0" = finished
 * (gross and skin weighed), "1" = not finished (gross only). Offices, suppliers, day and period totals are all counted
 * from these records. A seed record gives its day as "daysAgo" (0 = today) and "time"; its renewDate is worked out
 * from them when first read. Weights are in kg, price in 元 per tonne.
 */
class Materiel {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter FORM_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String P = "/mobile/zhgdMobileDeviceMatter/";

    static void register(Server s) {
        s.on(P + "firstMatterView", r -> {
            r.user();
            JSONArray offices = offices(s);
            String office = office(r, offices);
            List<JSONObject> done = records(s, m -> m.getString("officeId").equals(office) && "0".equals(m.getString("status")));
            JSONObject data = new JSONObject(true);
            data.put("weekData", week(done));
            data.put("officeList", offices);
            data.put("currentData", totals(on(done, LocalDate.now())));
            JSONObject recent = new JSONObject();
            if (!done.isEmpty()) {
                JSONObject m = done.get(0);
                LocalDateTime t = LocalDateTime.parse(m.getString("renewDate"), STAMP);
                recent.put("months", t.getMonthValue() + "-" + t.getDayOfMonth());
                recent.put("hours", String.format("%02d:%02d", t.getHour(), t.getMinute()));
                for (String f : new String[]{"carNumber", "sendUnit", "grossWeight", "skinWeight", "suttleWeight"}) recent.put(f, m.get(f));
            }
            data.put("recentData", recent);
            return Reply.ok(data);
        });
        s.on(P + "notFinishMatter", r -> {
            r.user();
            String office = office(r, offices(s));
            JSONObject data = new JSONObject();
            data.put("weekData", week(records(s, m -> m.getString("officeId").equals(office) && "1".equals(m.getString("status")))));
            return Reply.ok(data);
        });
        s.on(P + "getMatterList", r -> list(s, r, "0", m -> true));
        s.on(P + "getNotMatterList", r -> list(s, r, "1", m -> true));
        s.on(P + "getScreenMatter", r -> {
            String start = r.get("startTimes", ""), end = r.get("endTimes", "");
            LocalDate from = start.isEmpty() ? LocalDate.MIN : LocalDate.parse(start, FORM_DATE);
            LocalDate to = end.isEmpty() ? LocalDate.MAX : LocalDate.parse(end, FORM_DATE);
            return list(s, r, r.get("status", "0"), m -> {
                LocalDate day = LocalDateTime.parse(m.getString("renewDate"), STAMP).toLocalDate();
                return !day.isBefore(from) && !day.isAfter(to) && has(m, "sendUnit", r) && has(m, "takeUnit", r)
                        && has(m, "carNumber", r) && has(m, "name", r) && has(m, "standard", r) && has(m, "type", r);
            });
        });
        s.on(P + "sendUnitList", r -> {
            r.user();
            Map<String, JSONObject> units = new LinkedHashMap<>();
            for (JSONObject m : records(s, m -> "0".equals(m.getString("status")))) {
                JSONObject u = units.computeIfAbsent(m.getString("sendUnit"), k -> supplier(s, k));
                u.put("carCount", u.getIntValue("carCount") + 1);
                u.put("suttleWeight", u.getIntValue("suttleWeight") + m.getIntValue("suttleWeight"));
            }
            JSONObject data = new JSONObject();
            data.put("list", new ArrayList<>(units.values()));
            return Reply.ok(data);
        });
        s.on(P + "sendUnitInfo", r -> {
            r.user();
            String unit = r.get("id", "");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : records(s, m -> unit.equals(m.getString("sendUnit")))) rows.add(row(m));
            JSONObject data = supplier(s, unit);
            int count = r.getInt("count", 50);
            data.put("list", Reply.page(rows, r.getInt("current", 0) + 1, count).get("list"));
            return Reply.ok(data);
        });
        s.on(P + "byMatterId", r -> {
            r.user();
            JSONObject m = matter(s, r.get("id"));
            JSONObject data = row(m);
            for (String f : new String[]{"officeId", "takeUnit", "fileNames"}) data.put(f, m.get(f));
            return Reply.ok(data);
        });
        s.on(P + "showMatterImage", r -> {
            r.user();
            String name = r.get("fileName", "");
            byte[] stored = s.store.files.get(name);
            if (stored != null) return stored;
            JSONObject image = s.store.find("matterImage", "fileName", name);
            if (image == null || !image.getString("serialNumber").equals(r.get("serialNumber")))
                throw new Server.Fail(404, "no such image: " + name);
            return Base64.getDecoder().decode(image.getString("data"));
        });
        s.on(P + "statementInfo", r -> {
            r.user();
            String office = office(r, offices(s));
            int[] days = {1, 1, 7, 30, 365};
            LocalDate from = LocalDate.now().minusDays(days[Math.max(0, Math.min(4, r.getInt("count", 1)))] - 1);
            List<JSONObject> done = records(s, m -> m.getString("officeId").equals(office) && "0".equals(m.getString("status"))
                    && !day(m).isBefore(from));
            JSONObject total = totals(done);
            Map<String, List<JSONObject>> byName = new LinkedHashMap<>();
            for (JSONObject m : done) byName.computeIfAbsent(m.getString("name"), k -> new ArrayList<>()).add(m);
            List<JSONObject> stretch = new ArrayList<>(), names = new ArrayList<>();
            JSONObject nameData = new JSONObject(true);
            for (Map.Entry<String, List<JSONObject>> e : byName.entrySet()) {
                JSONObject item = new JSONObject(true);
                int weight = sum(e.getValue(), "suttleWeight");
                item.put("name", e.getKey());
                item.put("suttleWeight", weight);
                item.put("percent", percent(weight, total.getIntValue("suttleWeight")));
                stretch.add(item);
                JSONObject name = new JSONObject();
                name.put("name", e.getKey());
                names.add(name);
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject m : e.getValue()) rows.add(row(m));
                nameData.put(e.getKey(), rows);
            }
            stretch.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("suttleWeight")).reversed());
            JSONObject data = new JSONObject(true);
            data.put("totalStretch", total);
            data.put("stretchList", stretch);
            data.put("nameList", names);
            data.put("nameDataList", nameData);
            return Reply.ok(data);
        });
    }

    /** The records of the table, newest first, each with its renewDate worked out. */
    private static List<JSONObject> records(Server s, Predicate<JSONObject> match) {
        List<JSONObject> all = s.store.where("matter", m -> true);
        for (JSONObject m : all) {
            if (m.getString("renewDate") == null) {
                LocalDate day = LocalDate.now().minusDays(m.getIntValue("daysAgo"));
                m.put("renewDate", day + " " + m.getString("time") + ":00");
            }
        }
        all.removeIf(match.negate());
        all.sort(Comparator.comparing((JSONObject m) -> m.getString("renewDate")).reversed());
        return all;
    }

    private static JSONObject matter(Server s, String id) {
        List<JSONObject> l = records(s, m -> m.getString("id").equals(id));
        if (l.isEmpty()) throw new Server.Fail(404, "no such record: " + id);
        return l.get(0);
    }

    private static LocalDate day(JSONObject m) {
        return LocalDateTime.parse(m.getString("renewDate"), STAMP).toLocalDate();
    }

    /** The offices that have weighing records: [{officeId, officeName}], in id order. */
    private static JSONArray offices(Server s) {
        Map<String, JSONObject> offices = new java.util.TreeMap<>();
        for (JSONObject m : records(s, m -> true)) {
            JSONObject o = new JSONObject(true);
            o.put("officeId", m.getString("officeId"));
            o.put("officeName", m.getString("officeName"));
            offices.putIfAbsent(m.getString("officeId"), o);
        }
        return new JSONArray(new ArrayList<>(offices.values()));
    }

    /** The office asked for ("id"), else the first one. */
    private static String office(Request r, JSONArray offices) {
        String id = r.get("id", "");
        return !id.isEmpty() || offices.isEmpty() ? id : offices.getJSONObject(0).getString("officeId");
    }

    /** A page of the office's records of one status, with the totals of all that match: {list, totalMatter}. */
    private static JSONObject list(Server s, Request r, String status, Predicate<JSONObject> match) {
        r.user();
        String office = office(r, offices(s));
        List<JSONObject> found = records(s, m -> m.getString("officeId").equals(office) && status.equals(m.getString("status")) && match.test(m));
        List<JSONObject> rows = new ArrayList<>();
        double money = 0;
        for (JSONObject m : found) {
            rows.add(row(m));
            money += m.getIntValue("suttleWeight") / 1000.0 * m.getDoubleValue("price");
        }
        JSONObject total = new JSONObject(true);
        total.put("carCount", found.size());
        total.put("suttleWeight", sum(found, "suttleWeight"));
        total.put("money", Math.round(money * 100) / 100.0);
        JSONObject data = new JSONObject(true);
        data.put("list", Reply.page(rows, r.getInt("current", 0) + 1, r.getInt("count", 50)).get("list"));
        data.put("totalMatter", total);
        return Reply.ok(data);
    }

    /** One record as the lists show it. */
    private static JSONObject row(JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.put("matterId", m.getString("id"));
        for (String f : new String[]{"serialNumber", "carNumber", "sendUnit", "name", "renewDate", "grossWeight", "skinWeight", "suttleWeight"})
            o.put(f, m.get(f));
        return o;
    }

    /** A text filter of getScreenMatter: an empty field matches every record, otherwise the record's field contains it. */
    private static boolean has(JSONObject m, String field, Request r) {
        String want = r.get(field, "");
        return want.isEmpty() || m.getString(field) != null && m.getString(field).contains(want);
    }

    private static JSONObject supplier(Server s, String unit) {
        JSONObject known = s.store.find("matterSupplier", "sendUnit", unit);
        JSONObject u = new JSONObject(true);
        u.put("matterId", unit);
        u.put("sendUnit", unit);
        u.put("leading", known == null ? "" : known.getString("leading"));
        u.put("phone", known == null ? "" : known.getString("phone"));
        return u;
    }

    /** The seven days up to today: the totals of each day and its materials. */
    private static List<JSONObject> week(List<JSONObject> records) {
        List<JSONObject> week = new ArrayList<>();
        for (int i = 6; i >= 0; i--) {
            LocalDate d = LocalDate.now().minusDays(i);
            List<JSONObject> day = on(records, d);
            JSONObject o = totals(day);
            o.put("months", d.getMonthValue() + "-" + d.getDayOfMonth());
            Map<String, JSONObject> names = new LinkedHashMap<>();
            for (JSONObject m : day) {
                JSONObject n = names.computeIfAbsent(m.getString("name"), k -> new JSONObject(true));
                n.put("name", m.getString("name"));
                n.put("suttleWeight", n.getIntValue("suttleWeight") + m.getIntValue("suttleWeight"));
                n.put("grossWeight", n.getIntValue("grossWeight") + m.getIntValue("grossWeight"));
            }
            boolean gross = o.getIntValue("suttleWeight") == 0;
            for (JSONObject n : names.values()) {
                String f = gross ? "grossWeight" : "suttleWeight";
                n.put("percent", (int) percent(n.getIntValue(f), o.getIntValue(f)));
            }
            o.put("datas", new ArrayList<>(names.values()));
            week.add(o);
        }
        return week;
    }

    private static List<JSONObject> on(List<JSONObject> records, LocalDate d) {
        List<JSONObject> l = new ArrayList<>(records);
        l.removeIf(m -> !day(m).equals(d));
        return l;
    }

    private static JSONObject totals(List<JSONObject> records) {
        JSONObject o = new JSONObject(true);
        o.put("suttleWeight", sum(records, "suttleWeight"));
        o.put("grossWeight", sum(records, "grossWeight"));
        o.put("skinWeight", sum(records, "skinWeight"));
        double square = 0;
        for (JSONObject m : records) square += m.getDoubleValue("squareQuantity");
        o.put("squareQuantity", Math.round(square * 100) / 100.0);
        o.put("carCount", records.size());
        return o;
    }

    private static int sum(List<JSONObject> records, String field) {
        int total = 0;
        for (JSONObject m : records) total += m.getIntValue(field);
        return total;
    }

    private static double percent(int part, int whole) {
        return whole == 0 ? 0 : Math.round(part * 1000.0 / whole) / 10.0;
    }
}
