package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/** Login: checks the password of a seeded user and issues the token that the app sends with later calls. */
class Auth {

    static void register(Server s) {
        s.on("/login", r -> {
            String name = r.get("username", "").replaceFirst("&app$", "");
            JSONObject user = s.store.find("user", "loginName", name);
            if (user == null || !user.getString("password").equals(r.get("password"))) {
                JSONObject fail = Reply.fail("1", "用户名或密码错误");
                fail.put("loginState", "fail");
                return fail;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            JSONObject session = new JSONObject();
            session.put("token", token);
            session.put("userId", user.getString("id"));
            s.store.insert("session", session);
            JSONObject data = (JSONObject) user.clone();
            data.remove("password");
            JSONObject ok = Reply.ok(data);
            ok.put("token", token);
            return ok;
        });
    }
}
