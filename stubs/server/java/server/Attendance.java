/*
 * The handlers here, registered under one path prefix, answer the attendance screens from the
 * store's rule, member and clock-in rows, filtered to the caller's office or to the caller's own
 * id. A save records the day's sign-in, then the sign-out, and refuses a third clock-in. Its
 * clockType comes from comparing the current HH:mm with the rule's times as strings. The two
 * date-range handlers walk the rule's working days up to today and classify each member's first
 * sign-in and sign-out of each day, so one day can count as both late and early.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Attendance (考勤): the rule of each office (table "workRule": work and closing time, working weekdays 0 = Sunday .. 6,
 * site and range), the members of an office with their department ("workMember") and the clock-ins ("workRecord":
 * type "0" sign-in / "1" sign-out, clockType "1" late / "2" early / "0" on time, photos as a comma list of paths).
 * A seed clock-in gives its day as "daysAgo" (0 = today); its date is worked out when first read. Every count is made
 * from these records.
 */
class Attendance {

    private static final DateTimeFormatter FORM_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String P = "/mobile/zhgdDeviceWork/";

    static void register(Server s) {
        s.on(P + "workStatistics", r -> {
            JSONObject user = r.user();
            String office = office(user);
            List<JSONObject> members = s.store.where("workMember", m -> office.equals(m.getString("officeId")));
            List<JSONObject> today = records(s, w -> office.equals(w.getString("officeId")) && LocalDate.now().toString().equals(w.getString("date")));
            int normal = 0, late = 0, early = 0, absent = 0;
            List<JSONObject> ranking = new ArrayList<>();
            for (JSONObject m : members) {
                JSONObject in = first(today, m.getString("userId"), "0"), out = first(today, m.getString("userId"), "1");
                if (in == null) absent++;
                else if ("1".equals(in.getString("clockType"))) late++;
                else normal++;
                if (out != null && "2".equals(out.getString("clockType"))) early++;
                if (in != null) ranking.add(in);
            }
            ranking.sort(Comparator.comparing((JSONObject w) -> w.getString("time")));
            JSONObject statistics = new JSONObject(true);
            statistics.put("normal", String.valueOf(normal));
            statistics.put("beLate", String.valueOf(late));
            statistics.put("leaveEarly", String.valueOf(early));
            statistics.put("absenteeism", String.valueOf(absent));
            List<JSONObject> mine = new ArrayList<>(today);
            mine.removeIf(w -> !user.getString("id").equals(w.getString("userId")));
            mine.sort(Comparator.comparing((JSONObject w) -> w.getString("type")));
            JSONObject data = new JSONObject(true);
            data.put("statistics", statistics);
            data.put("workRules", rule(s, office));
            data.put("ranking", ranking);
            data.put("newestWork", mine.isEmpty() ? null : mine.get(mine.size() - 1));
            data.put("allAttendanceTodayList", mine);
            return Reply.ok(data);
        });
        s.on(P + "save", r -> {
            JSONObject user = r.user();
            String office = office(user);
            String longitude = r.get("longitude", ""), latitude = r.get("latitude", ""), location = r.get("location", "");
            if (longitude.isEmpty() || latitude.isEmpty() || location.isEmpty()) return Reply.fail("1", "定位信息不全");
            List<JSONObject> mine = records(s, w -> user.getString("id").equals(w.getString("userId")) && LocalDate.now().toString().equals(w.getString("date")));
            if (mine.size() >= 2) return Reply.fail("1009", "今天已完成所有打卡");
            JSONObject rule = rule(s, office);
            String now = LocalTime.now().withNano(0).toString().substring(0, 5);
            JSONObject w = new JSONObject(true);
            w.put("userId", user.getString("id"));
            w.put("createByName", user.getString("name"));
            w.put("officeId", office);
            w.put("date", LocalDate.now().toString());
            w.put("time", now);
            w.put("type", mine.isEmpty() ? "0" : "1");
            if (mine.isEmpty()) w.put("clockType", rule != null && now.compareTo(rule.getString("workTime")) > 0 ? "1" : "0");
            else w.put("clockType", rule != null && now.compareTo(rule.getString("closingTime")) < 0 ? "2" : "0");
            w.put("remarks", r.get("remarks", ""));
            w.put("location", location);
            w.put("longitude", longitude);
            w.put("latitude", latitude);
            List<String> paths = new ArrayList<>();
            for (Request.Upload f : r.files) {
                String path = "work/" + user.getString("id") + "/" + System.nanoTime() + "_" + f.name;
                s.store.files.put(path, f.data);
                paths.add(path);
            }
            w.put("filePate", String.join(",", paths));
            return Reply.ok(s.store.insert("workRecord", w));
        });
        s.on(P + "getPhoto", r -> {
            r.user();
            byte[] data = s.store.files.get(r.get("imagePath", ""));
            if (data == null) throw new Server.Fail(404, "no such photo: " + r.get("imagePath"));
            return data;
        });
        // "1" (外勤) when the fix lies farther from the rule's site than its scope (metres), else "0".
        s.on(P + "isInCircle", r -> {
            JSONObject rule = rule(s, office(r.user()));
            if (rule == null) return Reply.fail("1007", "暂无考勤规则");
            double lat1 = Math.toRadians(rule.getDoubleValue("latitude")), lat2 = Math.toRadians(Double.parseDouble(r.get("latitude")));
            double dLng = Math.toRadians(Double.parseDouble(r.get("longitude")) - rule.getDoubleValue("longitude"));
            double metres = 6371000 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
            return Reply.ok(metres > rule.getDoubleValue("scope") ? "1" : "0");
        });
        s.on(P + "commuterTime", r -> ruleReply(s, office(r.user())));
        s.on(P + "workRules", r -> ruleReply(s, office(r.user())));
        s.on(P + "saveWorkRules", r -> {
            String office = office(r.user());
            String work = r.get("workTime", ""), closing = r.get("closingTime", "");
            if (!work.matches("\\d\\d:\\d\\d") || !closing.matches("\\d\\d:\\d\\d")) return Reply.fail("1", "上下班时间不正确");
            JSONObject rule = r.get("id", "").isEmpty() ? rule(s, office) : s.store.find("workRule", "id", r.get("id"));
            if (rule == null) rule = s.store.insert("workRule", new JSONObject(true));
            rule.put("officeId", office);
            for (String f : new String[]{"workTime", "closingTime", "name", "workDate", "holidayBreak", "scope", "location", "longitude", "latitude"})
                if (r.get(f) != null) rule.put(f, r.get(f));
            return Reply.ok(rule);
        });
        s.on(P + "dataStatistics", r -> {
            JSONObject user = r.user();
            String office = office(user);
            List<LocalDate> days = workDays(rule(s, office), r.get("startDate", ""), r.get("endDate", ""));
            if (days.isEmpty()) return Reply.fail("1007", "暂无数据");
            List<JSONObject> mine = records(s, w -> user.getString("id").equals(w.getString("userId")));
            List<JSONObject> lateList = new ArrayList<>(), earlyList = new ArrayList<>(), absentList = new ArrayList<>();
            int normal = 0;
            for (LocalDate d : days) {
                List<JSONObject> day = new ArrayList<>(mine);
                day.removeIf(w -> !d.toString().equals(w.getString("date")));
                JSONObject in = first(day, user.getString("id"), "0"), out = first(day, user.getString("id"), "1");
                if (in == null) absentList.add(item(d, ""));
                if (in != null && "1".equals(in.getString("clockType"))) lateList.add(item(d, in.getString("time")));
                if (out != null && "2".equals(out.getString("clockType"))) earlyList.add(item(d, out.getString("time")));
                if (in != null && !"1".equals(in.getString("clockType")) && (out == null || !"2".equals(out.getString("clockType")))) normal++;
            }
            JSONObject statistics = new JSONObject(true);
            statistics.put("normal", String.valueOf(normal));
            statistics.put("beLate", String.valueOf(lateList.size()));
            statistics.put("leaveEarly", String.valueOf(earlyList.size()));
            statistics.put("absenteeism", String.valueOf(absentList.size()));
            statistics.put("sum", String.valueOf(normal + lateList.size() + earlyList.size() + absentList.size()));
            JSONObject data = new JSONObject(true);
            data.put("statistics", statistics);
            data.put("beLateList", lateList);
            data.put("leaveEarlyList", earlyList);
            data.put("absenteeismList", absentList);
            return Reply.ok(data);
        });
        s.on(P + "linkmanWork", r -> {
            String office = office(r.user());
            List<String> works = new ArrayList<>();
            for (JSONObject m : s.store.where("workMember", m -> office.equals(m.getString("officeId"))))
                if (!works.contains(m.getString("work"))) works.add(m.getString("work"));
            return Reply.ok(works);
        });
        s.on(P + "teamDataStatistics", r -> {
            String office = office(r.user());
            String work = r.get("work", "");
            List<JSONObject> members = s.store.where("workMember", m -> office.equals(m.getString("officeId")) && (work.isEmpty() || work.equals(m.getString("work"))));
            List<LocalDate> days = workDays(rule(s, office), r.get("startDate", ""), r.get("endDate", ""));
            if (days.isEmpty()) return Reply.fail("1007", "暂无数据");
            if (members.isEmpty()) return Reply.fail("1012", "该部门暂无成员");
            List<JSONObject> all = records(s, w -> office.equals(w.getString("officeId")));
            List<JSONObject> perDay = new ArrayList<>(), list = new ArrayList<>();
            int attended = 0;
            for (LocalDate d : days) {
                int n = 0;
                for (JSONObject m : members) if (first(on(all, d), m.getString("userId"), "0") != null) n++;
                attended += n;
                JSONObject o = new JSONObject(true);
                o.put("createDate", d.getMonthValue() + "-" + d.getDayOfMonth());
                o.put("attendanceNumber", n);
                perDay.add(o);
            }
            for (JSONObject m : members) {
                int normal = 0, late = 0, early = 0, absent = 0;
                for (LocalDate d : days) {
                    JSONObject in = first(on(all, d), m.getString("userId"), "0"), out = first(on(all, d), m.getString("userId"), "1");
                    boolean isLate = in != null && "1".equals(in.getString("clockType")), isEarly = out != null && "2".equals(out.getString("clockType"));
                    if (in == null) absent++;
                    if (isLate) late++;
                    if (isEarly) early++;
                    if (in != null && !isLate && !isEarly) normal++;
                }
                JSONObject o = new JSONObject(true);
                o.put("name", m.getString("name"));
                o.put("work", m.getString("work"));
                o.put("normal", String.valueOf(normal));
                o.put("beLate", String.valueOf(late));
                o.put("leaveEarly", String.valueOf(early));
                o.put("absenteeism", String.valueOf(absent));
                list.add(o);
            }
            JSONObject data = new JSONObject(true);
            data.put("attendanceSum", String.valueOf(attended));
            data.put("sum", String.valueOf(members.size() * days.size()));
            data.put("attendanceStatistics", perDay);
            data.put("list", list);
            return Reply.ok(data);
        });
    }

    private static String office(JSONObject user) {
        return user.getJSONObject("office").getString("id");
    }

    private static JSONObject rule(Server s, String office) {
        return s.store.find("workRule", "officeId", office);
    }

    private static JSONObject ruleReply(Server s, String office) {
        JSONObject rule = rule(s, office);
        return rule == null ? Reply.fail("1007", "暂无考勤规则") : Reply.ok(rule);
    }

    /** The clock-ins that match, each with its date worked out from a seed's daysAgo. */
    private static List<JSONObject> records(Server s, java.util.function.Predicate<JSONObject> match) {
        List<JSONObject> all = s.store.where("workRecord", w -> true);
        for (JSONObject w : all)
            if (w.getString("date") == null) w.put("date", LocalDate.now().minusDays(w.getIntValue("daysAgo")).toString());
        all.removeIf(match.negate());
        return all;
    }

    private static List<JSONObject> on(List<JSONObject> records, LocalDate d) {
        List<JSONObject> l = new ArrayList<>(records);
        l.removeIf(w -> !d.toString().equals(w.getString("date")));
        return l;
    }

    private static JSONObject first(List<JSONObject> records, String userId, String type) {
        for (JSONObject w : records) if (userId.equals(w.getString("userId")) && type.equals(w.getString("type"))) return w;
        return null;
    }

    /** The rule's working days from start to end ("yyyy-M-d"), not later than today. */
    private static List<LocalDate> workDays(JSONObject rule, String start, String end) {
        List<LocalDate> days = new ArrayList<>();
        if (start.isEmpty() || end.isEmpty()) return days;
        LocalDate to = LocalDate.parse(end, FORM_DATE).isAfter(LocalDate.now()) ? LocalDate.now() : LocalDate.parse(end, FORM_DATE);
        String workDate = rule == null ? "0,1,2,3,4,5,6" : rule.getString("workDate");
        for (LocalDate d = LocalDate.parse(start, FORM_DATE); !d.isAfter(to); d = d.plusDays(1))
            if (workDate.contains(String.valueOf(d.getDayOfWeek().getValue() % 7))) days.add(d);
        return days;
    }

    private static JSONObject item(LocalDate d, String time) {
        JSONObject o = new JSONObject(true);
        o.put("date", d.toString());
        o.put("week", WEEK[d.getDayOfWeek().getValue() % 7]);
        o.put("time", time);
        return o;
    }
}
