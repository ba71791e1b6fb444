package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Measuring (实测实量) and snapshot (随手拍): measure types of a building's floors with their standards and plan image,
 * the measured points saved for them (status "1" = over a standard), and the user's uploaded photos.
 */
class Measuring {

    private static final String M = "/mobile/zhgdMobileDeviceMeasure/";
    private static final String I = "/mobile/zhgdMobileImage/";

    static void register(Server s) {
        s.on(M + "measureStatistics", r -> {
            r.user();
            List<JSONObject> points = s.store.where("measureHistory", o -> true);
            int unusual = count(points, "1");
            JSONObject map = new JSONObject();
            map.put("sum", points.size());
            map.put("unusual", unusual);
            map.put("normal", points.size() - unusual);
            TreeMap<String, List<JSONObject>> byDay = new TreeMap<>();
            for (JSONObject p : points) byDay.computeIfAbsent(p.getString("createDate"), k -> new ArrayList<>()).add(p);
            JSONArray list = new JSONArray();
            byDay.forEach((day, l) -> list.add(obj("createDate", day, "sum", "" + l.size(), "unusual", "" + count(l, "1"))));
            return Reply.ok(obj("map", map, "list", list));
        });
        s.on(M + "firstTotalView", r -> {
            r.user();
            TreeSet<String> buildings = new TreeSet<>();
            for (JSONObject t : s.store.where("measureType", o -> true)) buildings.add(t.getString("building"));
            JSONArray buildingList = new JSONArray();
            for (String b : buildings) {
                List<JSONObject> points = points(s, t -> b.equals(t.getString("building")));
                int bad = count(points, "1");
                buildingList.add(obj("building", b, "standard", points.size() - bad, "notStandard", bad,
                        "percent", percent(points.size() - bad, points.size())));
            }
            return Reply.ok(obj("buildingList", buildingList, "list", floors(s, buildings.isEmpty() ? null : buildings.first())));
        });
        s.on(M + "totalViewData", r -> {
            r.user();
            return Reply.ok(obj("list", floors(s, r.get("building"))));
        });
        s.on(M + "getMeasureType", r -> {
            r.user();
            JSONArray list = new JSONArray();
            for (JSONObject t : s.store.where("measureType", o -> o.getString("building").equals(r.get("building"))
                    && o.getString("floor").equals(r.get("floor")))) {
                list.add(obj("id", t.getString("id"), "name", t.getString("name"), "leader", t.getString("leader"),
                        "status", status(s, t)));
            }
            return Reply.ok(obj("list", list));
        });
        s.on(M + "getMeasureTypeDate", r -> {
            r.user();
            JSONObject t = type(s, r.get("id"));
            JSONObject data = new JSONObject(true);
            for (String k : new String[]{"storey", "floor", "building", "leader", "vertical", "flatness", "section"}) {
                data.put(k, t.getString(k));
            }
            data.put("status", status(s, t));
            data.put("content", "id=" + t.getString("id"));
            JSONArray list = new JSONArray();
            for (JSONObject p : s.store.where("measureHistory", o -> t.getString("id").equals(o.getString("typeId")))) {
                list.add(obj("number", p.getString("number"), "vertical", p.getString("vertical"),
                        "flatness", p.getString("flatness"), "section", p.getString("section"), "status", p.getString("status")));
            }
            data.put("list", list);
            return Reply.ok(data);
        });
        s.on(M + "showMeasureTypeImage", r -> {
            r.user();
            return file(s, type(s, r.get("id")).getString("filePath"));
        });
        s.on(M + "saveMeasureHistory", r -> {
            r.user();
            JSONObject t = type(s, r.get("id"));
            JSONObject p = new JSONObject();
            for (String k : new String[]{"status", "vertical", "flatness", "section"}) {
                if (r.get(k, "").trim().isEmpty()) return Reply.fail("1", "实测数据不完整");
                p.put(k, r.get(k).trim());
            }
            int n = s.store.where("measureHistory", o -> t.getString("id").equals(o.getString("typeId"))).size() + 1;
            p.put("typeId", t.getString("id"));
            p.put("number", String.format("E%03d", n));
            p.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            s.store.insert("measureHistory", p);
            return Reply.ok(obj("number", p.getString("number")));
        });
        s.on(M + "uploadImage", r -> {
            r.user();
            JSONObject t = type(s, r.get("id"));
            if (r.files.isEmpty()) return Reply.fail("1", "没有图片");
            String path = "measure/" + t.getString("id") + "/" + UUID.randomUUID() + ".jpg";
            s.store.files.put(path, r.files.get(0).data);
            t.put("filePath", path);
            return Reply.ok(obj("filePath", path));
        });
        s.on(I + "getAllImage", r -> {
            String userId = r.user().getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject o : s.store.where("zhgdImage", o -> userId.equals(o.getString("userId")))) {
                list.add(obj("id", o.getString("id"), "filePath", o.getString("filePath"), "descripts", o.getString("descripts")));
            }
            return Reply.ok(obj("list", list));
        });
        s.on(I + "saveImage", r -> {
            String userId = r.user().getString("id");
            if (r.files.isEmpty()) return Reply.fail("1", "没有图片");
            String path = "image/" + UUID.randomUUID() + ".jpg";
            s.store.files.put(path, r.files.get(0).data);
            JSONObject o = obj("filePath", path, "descripts", r.get("descripts", ""), "userId", userId,
                    "createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Reply.ok(s.store.insert("zhgdImage", o));
        });
        s.on(I + "showImage", r -> {
            String userId = r.user().getString("id");
            JSONObject o = s.store.find("zhgdImage", "id", r.get("id"));
            if (o == null || !userId.equals(o.getString("userId")) || !o.getString("filePath").equals(r.get("filePath"))) {
                throw new Server.Fail(404, "no such image");
            }
            return file(s, o.getString("filePath"));
        });
    }

    private static JSONObject type(Server s, String id) {
        JSONObject t = s.store.find("measureType", "id", id);
        if (t == null) throw new Server.Fail(404, "{\"code\":\"1\",\"msg\":\"没有这个实测项\"}");
        return t;
    }

    /** The points of the measure types that match. */
    private static List<JSONObject> points(Server s, java.util.function.Predicate<JSONObject> types) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : s.store.where("measureType", types)) {
            out.addAll(s.store.where("measureHistory", p -> t.getString("id").equals(p.getString("typeId"))));
        }
        return out;
    }

    /** "0" when no point of the type is over its standard, else "1". */
    private static String status(Server s, JSONObject t) {
        return count(points(s, o -> o == t), "1") == 0 ? "0" : "1";
    }

    /** One row per floor of the building: qualified count and rate of its points. */
    private static JSONArray floors(Server s, String building) {
        TreeMap<String, List<JSONObject>> byFloor = new TreeMap<>();
        TreeMap<String, String> users = new TreeMap<>();
        for (JSONObject t : s.store.where("measureType", o -> o.getString("building").equals(building))) {
            byFloor.computeIfAbsent(t.getString("floor"), k -> new ArrayList<>())
                    .addAll(points(s, o -> o == t));
            users.putIfAbsent(t.getString("floor"), t.getString("userId"));
        }
        JSONArray list = new JSONArray();
        byFloor.forEach((floor, l) -> list.add(obj("floor", floor, "standard", l.size() - count(l, "1"),
                "percent", percent(l.size() - count(l, "1"), l.size()), "userId", users.get(floor))));
        return list;
    }

    private static int count(List<JSONObject> points, String status) {
        int n = 0;
        for (JSONObject p : points) if (status.equals(p.getString("status"))) n++;
        return n;
    }

    private static String percent(int part, int all) {
        return (all == 0 ? 0 : part * 100 / all) + "%";
    }

    /** Uploaded bytes, else the seed file of that path. */
    private static byte[] file(Server s, String path) {
        byte[] data = s.store.files.get(path);
        if (data != null) return data;
        JSONObject seed = s.store.find("measureFile", "filePath", path);
        if (seed == null) throw new Server.Fail(404, "no such file: " + path);
        return Base64.getDecoder().decode(seed.getString("data"));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}
