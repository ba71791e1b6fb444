package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.List;

/**
 * Technical documents (技术管理): folders (table techTree: type 1 plan, 2 drawings, 3 code, 4 basis; isEnterpriseDocument)
 * and their files (techInfo: treeId, name, filePath, createDate in ms, fileSize, content as base64), served back.
 */
class Tech {

    static final String P = "/mobile/tech/";

    static void register(Server s) {
        s.on(P + "list", r -> {
            r.user();
            String type = r.get("type", ""), enterprise = r.get("isEnterpriseDocument", "");
            List<JSONObject> list = s.store.where("techTree", t -> t.getString("type").equals(type)
                    && (enterprise.isEmpty() || enterprise.equals(t.getString("isEnterpriseDocument"))));
            for (int i = 0; i < list.size(); i++) {
                JSONObject t = (JSONObject) list.get(i).clone();
                t.remove("isEnterpriseDocument");
                list.set(i, t);
            }
            return Reply.ok(Reply.page(list, r.getInt("pageNo", 1), r.getInt("pageSize", 100)));
        });
        s.on(P + "queryFile", r -> {
            r.user();
            JSONArray list = new JSONArray();
            for (JSONObject f : s.store.where("techInfo", f -> f.getString("treeId").equals(r.get("treeId"))
                    && f.getString("type").equals(r.get("type")))) {
                JSONObject o = (JSONObject) f.clone();
                o.remove("content");
                list.add(o);
            }
            return Reply.ok(list);
        });
        s.on(P + "downloadTechByTreeId", r -> file(s, r));
        s.on(P + "downloadTech", r -> file(s, r));
    }

    /** The bytes of the file with the request's id and type. */
    static byte[] file(Server s, Request r) {
        r.user();
        JSONObject f = s.store.find("techInfo", "id", r.get("id"));
        if (f == null || !f.getString("type").equals(r.get("type"))) throw new Server.Fail(404, "no such file: " + r.get("id"));
        return Base64.getDecoder().decode(f.getString("content"));
    }
}
