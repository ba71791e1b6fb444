package server;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The older safety (zhgdMobileSec) and quality (zhgdMobileQuality) screens, on the records the checks
 * ({@link Checks}) store: tables k + "Info" (checks, secRect nested) and k + "Rects" (replies).
 * They read a check in an older form: user {id, name}, office {id, name, address}, createDate (ms),
 * location (the place, stored as checkCon), checkCon (what was found, stored as checkResult) and
 * rectifiesBack (the rectification's count, "y" when passed).
 */
class Inspection {

    static void register(Server s) {
        kind(s, "sec", "/mobile/zhgdMobileSec/", "listSecInfo", "secInfoStatistics", "secRect", "secRectsList");
        kind(s, "quality", "/mobile/zhgdMobileQuality/", "listQualityInfo", "qualityInfoStatistics", "qualityRect",
                "qualityRectsList");
    }

    private static void kind(Server s, String k, String p, String list, String statistics, String rect, String rects) {
        String infos = k + "Info";
        // the paged list of the checks (asked with pageNo, or at /a/... as the checks screens ask for their first
        // page) stays; the older screens' /zhgd/a/... without pageNo gets the whole list in the older form
        Server.Api paged = s.api(p + list);
        s.on(p + list, r -> {
            if (paged != null && (r.get("pageNo", null) != null || !r.path.startsWith("/zhgd/"))) return paged.handle(r);
            r.user();
            return Reply.ok(older(s, newestFirst(s.store.where(infos, o -> true))));
        });
        s.on(p + statistics, r -> {
            r.user();
            List<JSONObject> all = newestFirst(s.store.where(infos, o -> true));
            JSONObject counts = new JSONObject(true);
            counts.put("rectify", count(all, "2"));
            counts.put("warning", count(all, "1"));
            counts.put("pass", count(all, "0"));
            JSONObject d = new JSONObject(true);
            d.put("latest", older(s, all.subList(0, Math.min(3, all.size()))));
            // a written report is due where the rectification waits for the rectifier (an even count)
            d.put("warning", older(s, s.store.where(infos, o -> back(o).matches("\\d*[02468]"))));
            d.put("statistics", counts);
            d.put("rectificationNumber", s.store.where(infos, o -> o.get("secRect") != null && !back(o).equals("y")).size());
            return Reply.ok(d);
        });
        s.on(p + rect, r -> {
            r.user();
            JSONObject o = s.store.find(infos, "id", r.get("id"));
            if (o == null) return Reply.fail("1", "检查不存在");
            return Reply.ok(o.getJSONObject("secRect"));
        });
        s.on(p + rects, r -> {
            r.user();
            String id = r.get("id", "");
            return Reply.ok(s.store.where(k + "Rects", x -> id.equals(x.getString("rectId"))));
        });
        // the project's people at the top level of the answer
        s.on(p + "getGroupUserList", r -> {
            JSONObject me = r.user();
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : s.store.where("user", u -> office(me).equals(office(u)))) {
                JSONObject x = new JSONObject(true);
                x.put("id", u.getString("id"));
                x.put("name", u.getString("name"));
                users.add(x);
            }
            JSONObject o = Reply.ok(null);
            o.put("userlist", users);
            return o;
        });
    }

    private static List<JSONObject> older(Server s, List<JSONObject> checks) throws ParseException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : checks) {
            JSONObject x = new JSONObject(true);
            x.putAll(o);
            String[] name = o.getString("name").split(",", 2);
            JSONObject user = new JSONObject(true);
            user.put("id", name[0]);
            user.put("name", name.length > 1 ? name[1] : "");
            x.put("user", user);
            JSONObject office = new JSONObject(true);
            JSONObject stored = s.store.find("office", "id", o.getString("checkOffice"));
            JSONObject address = s.store.find("officeAddress", "officeId", o.getString("checkOffice"));
            office.put("id", o.getString("checkOffice"));
            office.put("name", stored == null ? o.getString("checkOfficeName") : stored.getString("name"));
            office.put("address", address == null ? "" : address.getString("address"));
            x.put("office", office);
            x.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(o.getString("creationTime")).getTime());
            x.put("location", o.getString("checkCon"));
            x.put("checkCon", o.getString("checkResult"));
            x.put("rectifiesBack", back(o));
            x.remove("secRect");
            out.add(x);
        }
        return out;
    }

    /** The count of replies and re-inspections of a check's rectification ("y" passed), "" without one. */
    private static String back(JSONObject o) {
        JSONObject rect = o.getJSONObject("secRect");
        return rect == null ? "" : rect.getString("rectifiesBack");
    }

    private static int count(List<JSONObject> all, String result) {
        int n = 0;
        for (JSONObject o : all) if (result.equals(o.getString("result"))) n++;
        return n;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> l) {
        l.sort((a, b) -> b.getString("creationTime").compareTo(a.getString("creationTime")));
        return l;
    }

    private static String office(JSONObject user) {
        return user.getJSONObject("office") == null ? "" : user.getJSONObject("office").getString("id");
    }
}
