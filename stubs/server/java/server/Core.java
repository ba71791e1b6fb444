package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start part: ads, messages (oaNotify), contacts (mail info), the project office, the door, the cameras,
 * the password change, and the long connection (Mina) that checks the token and tells of new messages.
 * Mina starts when system property zhgd.mina.port is set (the port the app's CoreService reads too).
 */
public class Core {

    public static final String MINA_PORT = "zhgd.mina.port";

    static void register(Server s) {
        // 广告
        s.on("/mobile/zhgdMobileAdInfo/adPathList", r -> {
            r.user();
            return Reply.ok(s.store.table("adInfo"));
        });
        s.on("/mobile/zhgdMobileAdInfo/downloadImage", r -> {
            r.user();
            String path = r.get("imagePath", "").replace('/', '\\');
            if (s.store.files.containsKey(path)) return s.store.files.get(path);
            JSONObject image = s.store.find("adImage", "path", path);
            if (image == null) throw new Server.Fail(404, "no such image: " + path);
            return Base64.getDecoder().decode(image.getString("base64"));
        });

        // 消息
        s.on("/mobile/oaNotify/notifyDialogue", r -> {
            JSONObject me = r.user();
            List<JSONObject> list = new ArrayList<>();
            for (String other : partners(s, me.getString("id"))) {
                JSONObject d = dialogue(s, me.getString("id"), other);
                if (d != null) list.add(d);
            }
            list.sort(Comparator.comparing((JSONObject d) -> d.getJSONObject("oaNotify").getString("createTime")).reversed());
            return Reply.ok(list);
        });
        s.on("/mobile/oaNotify/latestEntry", r -> {
            JSONObject me = r.user();
            if (!me.getString("id").equals(r.get("user.id"))) return Reply.fail("1", "无权查看");
            JSONObject d = dialogue(s, me.getString("id"), r.get("toUser.id"));
            return d == null ? Reply.fail("1", "没有对话") : Reply.ok(d);
        });
        s.on("/mobile/oaNotify/deleteDialogue", r -> {
            JSONObject me = r.user();
            String[] ids = r.get("id", "").split("_");
            if (ids.length != 2 || !ids[0].equals(me.getString("id"))) return Reply.fail("1", "无权删除");
            JSONObject d = dialogue(s, ids[0], ids[1]);
            if (d == null) return Reply.fail("1", "没有对话");
            JSONObject hidden = new JSONObject();
            hidden.put("userId", ids[0]);
            hidden.put("toUserId", ids[1]);
            hidden.put("before", d.getJSONObject("oaNotify").getString("createTime"));
            s.store.insert("oaNotifyDialogueDeleted", hidden);
            return Reply.ok(null);
        });
        s.on("/mobile/oaNotify/oaNotifyList", r -> {
            JSONObject me = r.user();
            String userId = r.get("userId"), toUserId = r.get("toUserId");
            if (!me.getString("id").equals(userId)) return Reply.fail("1", "无权查看");
            List<JSONObject> records = between(s, userId, toUserId);
            records.sort(Comparator.comparing((JSONObject o) -> notify(s, o).getString("createTime")).reversed());
            JSONObject page = Reply.page(records, number(r.get("pageNo"), 1), number(r.get("pageSize"), 10));
            List<JSONObject> out = new ArrayList<>();
            for (Object o : page.getJSONArray("list")) {
                JSONObject rec = (JSONObject) o;
                if (userId.equals(rec.getString("userId"))) rec.put("readFlag", "1");//看过即已读
                out.add(0, record(s, rec));
            }
            page.put("list", out);
            return Reply.ok(page);
        });

        // 通讯录
        s.on("/mobile/zhgdMobileMailInfo/findFramework", r -> {
            String office = office(r);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject t : s.store.where("mailTree", t -> office.equals(t.getString("officeId")))) {
                JSONObject node = new JSONObject(true);
                node.put("id", t.getString("id"));
                node.put("name", t.getString("name"));
                node.put("parentId", t.getString("parentId"));
                out.add(node);
            }
            return Reply.ok(out);
        });
        s.on("/mobile/zhgdMobileMailInfo/findMailInfoByTreeId", r -> {
            String office = office(r);
            JSONObject tree = s.store.find("mailTree", "id", r.get("treeId"));
            if (tree == null || !office.equals(tree.getString("officeId"))) return Reply.fail("1", "没有该部门");
            return Reply.ok(s.store.where("mailInfo", m -> tree.getString("id").equals(m.getString("treeId"))));
        });
        s.on("/mobile/zhgdMobileMailInfo/findMailInfoSearch", r -> {
            String office = office(r);
            String name = r.get("name", "");
            return Reply.ok(s.store.where("mailInfo", m -> m.getString("name").contains(name)
                    && s.store.find("mailTree", "id", m.getString("treeId")) != null
                    && office.equals(s.store.find("mailTree", "id", m.getString("treeId")).getString("officeId"))));
        });

        // 项目：直接返回当前用户的项目（机构）
        s.on("/mobile/zhgdMobileOffice/getOffice", r -> {
            JSONObject office = s.store.find("office", "id", office(r));
            if (office == null) throw new Server.Fail(404, "no office");
            return office;
        });

        // 电子门禁
        s.on("/mobile/zhgdMobileDeviceSdoor/listSdoor", r -> {
            JSONObject door = s.store.find("deviceSdoor", "officeId", office(r));
            return door == null ? Reply.fail("1", "没有门禁设备") : Reply.ok(door);
        });
        s.on("/mobile/zhgdMobileDeviceSdoor/sdoorControl", r -> {
            String office = office(r);
            JSONObject door = s.store.find("deviceSdoor", "imei", r.get("imei"));
            String state = r.get("sdoorState", "");
            if (door == null || !office.equals(door.getString("officeId"))) return Reply.fail("1", "没有该门禁");
            if (!state.equals("1") && !state.equals("2")) return Reply.fail("1", "状态错误");
            door.put("sdoorState", state);
            return Reply.ok(door);
        });

        // 视频监控
        s.on("/mobile/zhgdMobileDeviceVideo/list", r -> {
            String office = office(r);
            return Reply.ok(s.store.where("deviceVideo", v -> office.equals(v.getString("officeId"))));
        });

        // 修改密码
        s.on("/sys/user/modifyPwd", r -> {
            JSONObject me = r.user();
            if (!me.getString("password").equals(r.get("oldPassword"))) return Reply.fail("1", "修改密码失败，旧密码错误");
            String pwd = r.get("newPassword", "");
            if (!pwd.matches("^[0-9a-zA-Z]{6,16}$")) return Reply.fail("1", "新密码格式不正确");
            me.put("password", pwd);
            return Reply.ok(null);
        });

        String port = System.getProperty(MINA_PORT);
        if (port != null) {
            try {
                mina(s, Integer.parseInt(port));
            } catch (IOException e) {
                System.err.println("mina port " + port + ": " + e);
            }
        }
    }

    private static String office(Request r) {
        return r.user().getJSONObject("office").getString("id");
    }

    private static int number(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;//首次请求时 app 发送 "null"
        }
    }

    private static JSONObject notify(Server s, JSONObject record) {
        return s.store.find("oaNotify", "id", record.getString("oaNotifyId"));
    }

    private static JSONObject brief(Server s, String userId) {
        JSONObject u = s.store.find("user", "id", userId);
        JSONObject o = new JSONObject(true);
        o.put("id", userId);
        o.put("name", u == null ? "" : u.getString("name"));
        return o;
    }

    /** The records of notices one of the two users sent to the other. */
    private static List<JSONObject> between(Server s, String a, String b) {
        return s.store.where("oaNotifyRecord", o -> {
            JSONObject n = notify(s, o);
            String from = n.getJSONObject("createBy").getString("id"), to = o.getString("userId");
            return (a.equals(from) && b.equals(to)) || (b.equals(from) && a.equals(to));
        });
    }

    /** Everyone the user has exchanged notices with. */
    private static List<String> partners(Server s, String me) {
        List<String> out = new ArrayList<>();
        for (Object o : s.store.table("oaNotifyRecord")) {
            JSONObject rec = (JSONObject) o;
            String from = notify(s, rec).getJSONObject("createBy").getString("id"), to = rec.getString("userId");
            String other = me.equals(to) ? from : me.equals(from) ? to : null;
            if (other != null && !other.equals(me) && !out.contains(other)) out.add(other);
        }
        return out;
    }

    /** The conversation of me with another: its latest notice and my unread count; null when deleted and nothing newer. */
    private static JSONObject dialogue(Server s, String me, String other) {
        List<JSONObject> records = between(s, me, other);
        if (records.isEmpty()) return null;
        JSONObject latest = null;
        int unread = 0;
        for (JSONObject rec : records) {
            JSONObject n = notify(s, rec);
            if (latest == null || n.getString("createTime").compareTo(latest.getString("createTime")) > 0) latest = n;
            if (me.equals(rec.getString("userId")) && !"1".equals(rec.getString("readFlag"))) unread++;
        }
        String latestTime = latest.getString("createTime");
        for (JSONObject h : s.store.where("oaNotifyDialogueDeleted", h -> me.equals(h.getString("userId")) && other.equals(h.getString("toUserId")))) {
            if (latestTime.compareTo(h.getString("before")) <= 0) return null;
        }
        JSONObject d = new JSONObject(true);
        d.put("id", me + "_" + other);
        d.put("user", brief(s, me));
        d.put("toUser", brief(s, other));
        d.put("oaNotify", latest);
        d.put("unread", String.valueOf(unread));
        return d;
    }

    private static JSONObject record(Server s, JSONObject rec) {
        JSONObject o = new JSONObject(true);
        o.put("id", rec.getString("id"));
        o.put("user", brief(s, rec.getString("userId")));
        o.put("oaNotify", notify(s, rec));
        o.put("readFlag", rec.getString("readFlag"));
        return o;
    }

    private static int unread(Server s, String userId) {
        return s.store.where("oaNotifyRecord", o -> userId.equals(o.getString("userId")) && !"1".equals(o.getString("readFlag"))).size();
    }

    // ---- the long connection: frames of int bodyLen, short event, UTF-8 body (system.mina.mina) ----

    static final short EV_OK = 0, EV_C_S_TEST = 1, EV_S_C_TEST = 2, EV_TAPE_OUT = 3, EV_OA_NOTIFY = 4;
    private static final Map<Server, NioSocketAcceptor> acceptors = new LinkedHashMap<>();

    /** Starts the Mina side of this server on the port (0: any free one) and gives the port. */
    public static synchronized int mina(Server s, int port) throws IOException {
        NioSocketAcceptor acceptor = acceptors.get(s);
        if (acceptor == null) {
            acceptor = new NioSocketAcceptor();
            acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ProtocolEncoderAdapter() {
                @Override
                public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
                    out.write(message);
                }
            }, new CumulativeProtocolDecoder() {
                @Override
                protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
                    if (in.remaining() < 6) return false;
                    in.mark();
                    int len = in.getInt();
                    short event = in.getShort();
                    if (in.remaining() < len) {
                        in.reset();
                        return false;
                    }
                    byte[] body = new byte[len];
                    in.get(body);
                    out.write(new Object[]{event, new String(body, StandardCharsets.UTF_8)});
                    return true;
                }
            }));
            acceptor.setHandler(new IoHandlerAdapter() {
                @Override
                public void messageReceived(IoSession session, Object message) {
                    Object[] frame = (Object[]) message;
                    if ((short) frame[0] == EV_C_S_TEST) {
                        synchronized (s) {
                            heartbeat(s, session, (String) frame[1]);
                        }
                    }
                }

                @Override
                public void exceptionCaught(IoSession session, Throwable cause) {
                    session.closeNow();
                }
            });
            acceptor.bind(new InetSocketAddress("127.0.0.1", port));
            acceptors.put(s, acceptor);
        }
        return acceptor.getLocalAddress().getPort();
    }

    /** A heartbeat carries the token: refused (1002 empty, 1003 unknown, 1001 logged in elsewhere), or OK and news. */
    private static void heartbeat(Server s, IoSession session, String token) {
        if (token.isEmpty()) {
            send(session, EV_TAPE_OUT, "1002");
            return;
        }
        JSONObject login = s.store.find("session", "token", token);
        if (login == null) {
            send(session, EV_TAPE_OUT, "1003");
            return;
        }
        String userId = login.getString("userId");
        JSONArray sessions = s.store.table("session");
        for (int i = sessions.indexOf(login) + 1; i < sessions.size(); i++) {
            if (userId.equals(sessions.getJSONObject(i).getString("userId"))) {
                send(session, EV_TAPE_OUT, "1001");
                return;
            }
        }
        int unread = unread(s, userId);
        Object seen = session.getAttribute("unread");
        if (seen == null) {
            send(session, EV_OK, "");
        } else if (unread > (int) seen) {
            send(session, EV_OA_NOTIFY, String.valueOf(unread));
        } else {
            send(session, EV_S_C_TEST, "");
        }
        session.setAttribute("unread", unread);
    }

    private static void send(IoSession session, short event, String body) {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        IoBuffer buf = IoBuffer.allocate(6 + bytes.length);
        buf.putInt(bytes.length);
        buf.putShort(event);
        buf.put(bytes);
        buf.flip();
        session.write(buf);
    }
}
