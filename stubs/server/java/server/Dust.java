/*
 * Serves dust-monitor requests from the store's "raise" table, limited to the caller's office. The
 * spray switch needs the listed permission and only accepts state "0" or "1".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Dust (扬尘) monitors: the site's list, one device by imei, and the spray switch. Table "raise". */
class Dust {

    static final String SPRAY_SWITCH = "mobile:zhgdMobleDeviceRaise:spraySwitch";

    static void register(Server s) {
        s.on("/mobile/zhgdMobleDeviceRaise/list", r -> {
            String office = r.user().getJSONObject("office").getString("id");
            List<JSONObject> list = s.store.where("raise", o -> office.equals(o.getJSONObject("office").getString("id")));
            return Reply.ok(list);
        });
        s.on("/mobile/zhgdMobleDeviceRaise/raiseOne", r -> {
            JSONObject device = device(s, r);
            return device == null ? Reply.fail("1", "设备不存在") : Reply.ok(device);
        });
        s.on("/mobile/zhgdMobleDeviceRaise/updataSprayState", r -> {
            JSONObject device = device(s, r);
            JSONArray permissions = r.user().getJSONArray("permissions");
            String state = r.get("sprayState", "");
            if (device == null) return Reply.fail("1", "设备不存在");
            if (permissions == null || !permissions.contains(SPRAY_SWITCH)) return Reply.fail("2", "没有权限");
            if (!state.equals("0") && !state.equals("1")) return Reply.fail("3", "喷淋状态错误");
            device.put("sprayState", state);
            return Reply.ok(device);
        });
    }

    /** The device of the request's imei, if it belongs to the user's office. */
    private static JSONObject device(Server s, Request r) {
        String office = r.user().getJSONObject("office").getString("id");
        JSONObject device = s.store.find("raise", "imei", r.get("imei"));
        return device != null && office.equals(device.getJSONObject("office").getString("id")) ? device : null;
    }
}
