package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Notices (公告): the notices (table notices: sender, receivers and readers as mail-info ids, photo paths), the mail
 * tree that receivers are picked from (noticeMailOffice → noticeMailTree → noticeMailInfo; a mailInfo may name the app user it is),
 * and the seeded notice photos (noticeFile: path, base64 data; uploads go to Store.files).
 */
class Notice {

    static final String P = "/mobile/zhgdMobileDeviceNotices/";

    static void register(Server s) {
        s.on(P + "getNoticesView", r -> {
            String me = mailId(s, r.user());
            List<JSONObject> mine = s.store.where("notices", n -> n.getString("userId").equals(r.user().getString("id"))
                    || n.getJSONArray("receivers").contains(me));
            mine.sort((a, b) -> b.getString("noticesDate").compareTo(a.getString("noticesDate")));
            JSONArray list = new JSONArray();
            for (JSONObject n : mine) list.add(view(n));
            JSONObject data = new JSONObject();
            data.put("list", list);
            return Reply.ok(data);
        });
        s.on(P + "getMailTree", r -> {
            r.user();
            JSONArray list = new JSONArray();
            for (JSONObject office : s.store.table("noticeMailOffice").toJavaList(JSONObject.class)) {
                JSONArray groups = new JSONArray();
                for (JSONObject tree : s.store.where("noticeMailTree", t -> t.getString("officeId").equals(office.getString("id")))) {
                    JSONArray people = new JSONArray();
                    for (JSONObject info : s.store.where("noticeMailInfo", i -> i.getString("treeId").equals(tree.getString("id")))) {
                        JSONObject p = new JSONObject(true);
                        p.put("mailInfoId", info.getString("id"));
                        p.put("name", info.getString("name"));
                        p.put("telPhone", info.getString("telPhone"));
                        people.add(p);
                    }
                    JSONObject g = new JSONObject(true);
                    g.put("mailTreeId", tree.getString("id"));
                    g.put("mailTreeName", tree.getString("name"));
                    g.put("personNumber", people.size());
                    g.put("infoList", people);
                    groups.add(g);
                }
                JSONObject o = new JSONObject(true);
                o.put("officesId", office.getString("id"));
                o.put("officesName", office.getString("name"));
                o.put("officeList", groups);
                list.add(o);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return Reply.ok(data);
        });
        s.on(P + "save", r -> {
            JSONObject user = r.user();
            JSONArray receivers = new JSONArray();
            for (String id : r.get("userAll", "").split(",")) {
                if (id.isEmpty()) continue;
                if (s.store.find("noticeMailInfo", "id", id) == null) return Reply.fail("1", "接收人不存在");
                if (!receivers.contains(id)) receivers.add(id);
            }
            if (r.get("titles", "").trim().isEmpty() || r.get("contents", "").trim().isEmpty() || receivers.isEmpty()) {
                return Reply.fail("1", "标题、内容和接收人不能为空");
            }
            JSONArray photos = new JSONArray();
            for (Request.Upload f : r.files) {
                String path = "notice/" + System.nanoTime() + "_" + f.name;
                s.store.files.put(path, f.data);
                photos.add(path);
            }
            JSONObject n = new JSONObject(true);
            n.put("titles", r.get("titles"));
            n.put("contents", r.get("contents"));
            n.put("type", "1".equals(r.get("type")) ? "1" : "0");
            n.put("userId", user.getString("id"));
            n.put("userName", user.getString("name"));
            n.put("noticesDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            n.put("receivers", receivers);
            n.put("readers", new JSONArray());
            n.put("photos", photos);
            s.store.insert("notices", n);
            return Reply.ok(view(n));
        });
        s.on(P + "getNoticesById", r -> {
            JSONObject n = s.store.find("notices", "id", r.get("id"));
            if (n == null) return Reply.fail("1", "公告不存在");
            String me = mailId(s, r.user());
            if (n.getJSONArray("receivers").contains(me) && !n.getJSONArray("readers").contains(me)) {
                n.getJSONArray("readers").add(me);
            }
            List<String> read = new ArrayList<>(), noread = new ArrayList<>();
            for (Object id : n.getJSONArray("receivers")) {
                JSONObject info = s.store.find("noticeMailInfo", "id", id);
                (n.getJSONArray("readers").contains(id) ? read : noread).add(info.getString("name"));
            }
            JSONObject data = new JSONObject(true);
            data.put("notices", view(n));
            data.put("photos", n.getJSONArray("photos"));
            data.put("read", read);
            data.put("noread", noread);
            return Reply.ok(data);
        });
        s.on(P + "readImage", r -> {
            r.user();
            byte[] data = s.store.files.get(r.get("path"));
            if (data != null) return data;
            JSONObject f = s.store.find("noticeFile", "path", r.get("path"));
            if (f == null) throw new Server.Fail(404, "no such image: " + r.get("path"));
            return Base64.getDecoder().decode(f.getString("data"));
        });
    }

    /** The mail-info id that stands for this app user, or null. */
    static String mailId(Server s, JSONObject user) {
        JSONObject info = s.store.find("noticeMailInfo", "userId", user.getString("id"));
        return info == null ? null : info.getString("id");
    }

    /** A notice as the list reads it. */
    static JSONObject view(JSONObject n) {
        JSONObject o = new JSONObject(true);
        o.put("noticesId", n.getString("id"));
        o.put("titles", n.getString("titles"));
        o.put("contents", n.getString("contents"));
        o.put("userName", n.getString("userName"));
        o.put("noticesDate", n.getString("noticesDate"));
        o.put("readNumber", String.valueOf(n.getJSONArray("readers").size()));
        o.put("type", n.getString("type"));
        return o;
    }
}
