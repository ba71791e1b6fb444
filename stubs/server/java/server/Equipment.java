/*
 * Answers device-management requests from the store's "device" table, filtered to the user's
 * office. It gives counts per type and per check status as strings, and lists devices by type or
 * by status. It also serves an HTML page without a token: the user is found by userid, and stuats
 * 0, 1 and 2 each map to a state label.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Equipment (设备管理): the devices of the user's office, by category (type 1 配电箱, 2 机械设备, 3 其他) and check status (stuats 1 正常, 0 故障, 2 未检查). */
class Equipment {

    static void register(Server s) {
        s.on("/mobile/devicemanager/deviceStatistics", r -> {
            List<JSONObject> devices = devices(s, r.user());
            Map<String, String> data = new HashMap<>();
            data.put("distributionBox", count(devices, "type", "1"));
            data.put("mechanicalEquipment", count(devices, "type", "2"));
            data.put("otherEquipment", count(devices, "type", "3"));
            data.put("normal", count(devices, "stuats", "1"));
            data.put("abnormal", count(devices, "stuats", "0"));
            data.put("notExamined", count(devices, "stuats", "2"));
            return Reply.ok(data);
        });
        s.on("/mobile/devicemanager/deviceListByType", r -> Reply.ok(filter(devices(s, r.user()), "type", r.get("type"))));
        s.on("/mobile/devicemanager/deviceAllByStuats", r -> Reply.ok(filter(devices(s, r.user()), "stuats", r.get("stuats"))));
        // The page the dashboards embed (no token): the devices of the user's office (of one type if asked) with their state.
        s.on("/nouser/devicePhone", r -> {
            JSONObject user = s.store.find("user", "id", r.get("userid"));
            if (user == null) throw new Server.Fail(404, "未找到用户");
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                    .append(user.getJSONObject("office").getString("name")).append(" 设备</h3><table>");
            String[] states = {"故障", "正常", "未检查"};
            for (JSONObject d : r.get("type") == null ? devices(s, user) : filter(devices(s, user), "type", r.get("type"))) {
                html.append("<tr><td>").append(d.getString("name")).append("</td><td>").append(d.getString("equipmentLoc"))
                        .append("</td><td>").append(states[d.getIntValue("stuats")]).append("</td></tr>");
            }
            return html.append("</table></body></html>").toString();
        });
    }

    private static List<JSONObject> devices(Server s, JSONObject user) {
        String office = user.getJSONObject("office").getString("id");
        return s.store.where("device", d -> office.equals(d.getJSONObject("office").getString("id")));
    }

    private static List<JSONObject> filter(List<JSONObject> devices, String field, String value) {
        devices.removeIf(d -> !d.getString(field).equals(value));
        return devices;
    }

    private static String count(List<JSONObject> devices, String field, String value) {
        return String.valueOf(devices.stream().filter(d -> d.getString(field).equals(value)).count());
    }
}
