package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Safety (zhgdMobileSec) and quality (zhgdMobileQuality) checks: check types, checks with their rectification
 * order (secRect), rectification replies and re-inspections. Tables per kind k = "sec" | "quality":
 * k + "Info" (checks, secRect nested), k + "Tree" (check types), k + "Rects" (replies, secReview nested).
 * secRect.rectifiesBack counts the replies: even = the rectifier's turn, odd = the issuer's, "y" = passed.
 */
class Checks {

    static void register(Server s) {
        kind(s, "sec", "/mobile/zhgdMobileSec/", "listSecInfo", "secInfo", "searchSecInfo", "saveSecTree",
                "saveSecInfo", "saveSecRects", "saveSecReview");
        kind(s, "quality", "/mobile/zhgdMobileQuality/", "listQualityInfo", "qualityInfo", "searchQualityInfo",
                "saveQualityTree", "saveQualityInfo", "saveQualityRects", "saveQualityReview");
        // the app asks for the project's people and the photos at the safety paths in both modes
        s.on("/mobile/zhgdMobileSec/userlist", r -> {
            r.user();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject u : s.store.where("user", u -> r.get("id", "").equals(office(u)))) out.add(person(u));
            return Reply.ok(out);
        });
        s.on("/mobile/zhgdMobileSec/getPhoto", r -> photo(s, r));
        s.on("/mobile/zhgdMobileQuality/getPhoto", r -> photo(s, r));
    }

    private static void kind(Server s, String k, String p, String list, String info, String search, String saveTree,
                             String save, String saveRects, String saveReview) {
        String infos = k + "Info", trees = k + "Tree", rects = k + "Rects";
        s.on(p + "rectificationRecord", r -> {
            r.user();
            JSONObject d = new JSONObject();
            d.put("unfinishedNumber", String.valueOf(s.store.where(infos, o -> Boolean.FALSE.equals(done(o))).size()));
            return Reply.ok(d);
        });
        s.on(p + list, r -> {
            r.user();
            String acc = r.get("isAccomplish", null);
            List<JSONObject> all = s.store.where(infos, o -> acc == null || Boolean.valueOf(acc.equals("1")).equals(done(o)));
            return Reply.ok(Reply.page(newestFirst(all), r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
        });
        s.on(p + info, r -> {
            r.user();
            JSONObject o = s.store.find(infos, "id", r.get("id"));
            return o == null ? Reply.fail("1", "检查不存在") : Reply.ok(o);
        });
        s.on(p + search, r -> {
            r.user();
            Date from = day(r.get("startTime", null)), to = day(r.get("endTime", null));
            Set<String> treeIds = repeated(r.body, "treeIds[]");
            String result = r.get("result", null), acc = r.get("isAccomplish", null), text = r.get("searchStr", "");
            return Reply.ok(newestFirst(s.store.where(infos, o -> {
                Date on = day(o.getString("creationTime").substring(0, 10));
                return (from == null || !on.before(from)) && (to == null || !on.after(to))
                        && (treeIds.isEmpty() || treeIds.contains(o.getString("treeId")))
                        && (result == null || result.equals(o.getString("result")))
                        && (acc == null || Boolean.valueOf(acc.equals("1")).equals(done(o)))
                        && (text.isEmpty() || (o.getString("checkOfficeName") + o.getString("name") + o.getString("treeName")
                        + o.getString("checkCon") + o.getString("checkResult")).contains(text));
            })));
        });
        s.on(p + "checkType", r -> {
            r.user();
            return Reply.ok(s.store.table(trees));
        });
        s.on(p + saveTree, r -> {
            r.user();
            String name = r.get("name", "").trim();
            if (name.isEmpty()) return Reply.fail("1", "名称不能为空");
            JSONObject t = new JSONObject(true);
            t.put("name", name);
            s.store.insert(trees, t);
            JSONObject d = new JSONObject();
            d.put("id", t.getString("id"));
            return Reply.ok(d);
        });
        s.on(p + "deleteProperty", r -> {
            r.user();
            return s.store.delete(trees, "id", r.get("id")) ? Reply.ok(null) : Reply.fail("1", "检查类型不存在");
        });
        s.on(p + "groupUserList", r -> {
            JSONObject me = r.user();
            JSONObject d = new JSONObject(true);
            d.put("officelist", s.store.table("office"));
            d.put("secTreelist", s.store.table(trees));
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : s.store.where("user", u -> office(me).equals(office(u)))) users.add(person(u));
            d.put("userlist", users);
            return Reply.ok(d);
        });
        s.on(p + save, r -> {
            JSONObject me = r.user();
            JSONObject office = s.store.find("office", "id", r.get("checkOffice"));
            JSONObject tree = s.store.find(trees, "id", r.get("treeId"));
            String result = r.get("result", "");
            if (office == null || tree == null || !result.matches("[012]")) return Reply.fail("1", "项目、检查类型或检查结果有误");
            JSONObject rectifier = s.store.find("user", "id", r.get("rectifiesSend"));
            if (result.equals("2") && (rectifier == null || r.get("rectifiesMess", "").trim().isEmpty()))
                return Reply.fail("1", "书面整改需要整改人和整改要求");
            JSONObject o = new JSONObject(true);
            o.put("name", me.getString("id") + "," + me.getString("name"));
            o.put("checkOffice", office.getString("id"));
            o.put("checkOfficeName", office.getString("name"));
            o.put("treeId", tree.getString("id"));
            o.put("treeName", tree.getString("name"));
            o.put("checkCon", r.get("checkCon", ""));
            o.put("checkResult", r.get("checkResult", ""));
            o.put("result", result);
            o.put("checkSend", r.get("checkSend", ""));
            String files = files(s, r);
            o.put("checkFile", files);
            o.put("imgCompress", files);
            o.put("creationTime", now());
            if (result.equals("2")) {
                JSONObject rect = new JSONObject(true);
                rect.put("id", UUID.randomUUID().toString().replace("-", ""));
                rect.put("name", rectifier.getString("id") + "," + rectifier.getString("name"));
                rect.put("rectifiesMess", r.get("rectifiesMess"));
                rect.put("rectifiesteDate", r.get("rectifiesteDate", ""));
                rect.put("rectifiesBack", "0");
                o.put("secRect", rect);
            }
            s.store.insert(infos, o);
            return ok("保存成功");
        });
        s.on(p + "replyRecord", r -> {
            r.user();
            JSONObject o = s.store.find(infos, "id", r.get("id"));
            if (o == null) return Reply.fail("1", "检查不存在");
            JSONObject rect = o.getJSONObject("secRect");
            JSONObject d = new JSONObject(true);
            d.put("replyRecord", rect == null ? new JSONArray() : s.store.where(rects, x -> rect.getString("id").equals(x.getString("rectId"))));
            d.put("secRect", rect);
            List<String> names = new ArrayList<>();
            for (String id : o.getString("checkSend").split(",")) {
                JSONObject u = s.store.find("user", "id", id);
                if (u != null) names.add(u.getString("name"));
            }
            d.put("people", String.join(",", names));
            return Reply.ok(d);
        });
        s.on(p + saveRects, r -> {
            JSONObject me = r.user();
            JSONObject rect = rect(s, infos, r.get("rectId"));
            String text = r.get("rectifiesBackInfo", "").trim();
            if (rect == null || text.isEmpty() || !turn(rect, 0) || !rect.getString("name").startsWith(me.getString("id") + ","))
                return Reply.fail("1", "不能提交整改回复");
            JSONObject x = new JSONObject(true);
            x.put("rectId", rect.getString("id"));
            x.put("name", me.getString("id") + "," + me.getString("name"));
            x.put("createDate", now());
            x.put("rectifiesBackInfo", text);
            x.put("rectifiesFile", files(s, r));
            s.store.insert(rects, x);
            rect.put("rectifiesBack", String.valueOf(Integer.parseInt(rect.getString("rectifiesBack")) + 1));
            return ok("提交成功");
        });
        s.on(p + saveReview, r -> {
            JSONObject me = r.user();
            JSONObject rect = rect(s, infos, r.get("secRectId"));
            JSONObject x = s.store.find(rects, "id", r.get("secRectsId"));
            JSONObject o = rect == null ? null : s.store.where(infos, i -> i.getJSONObject("secRect") == rect).get(0);
            String index = r.get("reviewIndex", ""), text = r.get("reviewInfo", "").trim();
            if (o == null || x == null || x.get("secReview") != null || !rect.getString("id").equals(x.getString("rectId"))
                    || !turn(rect, 1) || !o.getString("name").startsWith(me.getString("id") + ",")
                    || !index.matches("[01]") || text.isEmpty())
                return Reply.fail("1", "不能提交复检回复");
            JSONObject review = new JSONObject(true);
            review.put("reviewIndex", index);
            review.put("createDate", now());
            review.put("reviewInfo", text);
            review.put("reviewFile", files(s, r));
            x.put("secReview", review);
            rect.put("rectifiesBack", index.equals("0") ? "y" : String.valueOf(Integer.parseInt(rect.getString("rectifiesBack")) + 1));
            return ok("提交成功");
        });
    }

    /** True / false for a rectification that is passed / still open; null for a check without one. */
    private static Boolean done(JSONObject o) {
        JSONObject rect = o.getJSONObject("secRect");
        return rect == null ? null : "y".equals(rect.getString("rectifiesBack"));
    }

    private static boolean turn(JSONObject rect, int parity) {
        String back = rect.getString("rectifiesBack");
        return back.matches("\\d+") && Integer.parseInt(back) % 2 == parity;
    }

    private static JSONObject rect(Server s, String infos, String rectId) {
        for (JSONObject o : s.store.where(infos, o -> o.getJSONObject("secRect") != null)) {
            if (o.getJSONObject("secRect").getString("id").equals(rectId)) return o.getJSONObject("secRect");
        }
        return null;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> l) {
        l.sort((a, b) -> b.getString("creationTime").compareTo(a.getString("creationTime")));
        return l;
    }

    private static String office(JSONObject user) {
        return user.getJSONObject("office") == null ? "" : user.getJSONObject("office").getString("id");
    }

    private static JSONObject person(JSONObject u) {
        JSONObject p = new JSONObject(true);
        p.put("id", u.getString("id"));
        p.put("name", u.getString("name"));
        return p;
    }

    private static JSONObject ok(String message) {
        JSONObject o = Reply.ok(null);
        o.put("message", message);
        return o;
    }

    /** Keeps the uploaded "myfiles" and gives their paths joined by "Split", as the app splits them. */
    private static String files(Server s, Request r) {
        List<String> paths = new ArrayList<>();
        for (Request.Upload u : r.files) {
            String path = "upload/check/" + UUID.randomUUID().toString().replace("-", "") + "/" + u.name;
            s.store.files.put(path, u.data);
            paths.add(path);
        }
        return String.join("Split", paths);
    }

    /** An image stored by an upload, by its path (the query's imagePath). */
    private static Object photo(Server s, Request r) {
        r.user();
        byte[] data = s.store.files.get(r.get("imagePath", "").replace("\\", "/"));
        if (data == null) throw new Server.Fail(404, "no such image: " + r.get("imagePath"));
        return data;
    }

    /** All values of a repeated form field (the form map keeps only the last). */
    private static Set<String> repeated(String body, String name) throws Exception {
        Set<String> out = new TreeSet<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                String v = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if (!v.isEmpty()) out.add(v);
            }
        }
        return out;
    }

    private static Date day(String d) {
        try {
            return d == null ? null : new SimpleDateFormat("yyyy-M-d").parse(d);
        } catch (ParseException e) {
            throw new Server.Fail(400, "bad date: " + d);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
