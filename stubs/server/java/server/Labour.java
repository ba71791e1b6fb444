/*
 * Answers the labour screens from three store tables, and every query is first narrowed by workers
 * to the workers of the caller's office. Attendance days are stored as days before today, so date
 * turns them into dates and attendance keeps the records in a from..to range. byWork then tallies
 * the headcount and the attendance for each perWork. The list answers are paged with Reply.page,
 * and out strips perPhoto from each worker returned. readPicture decodes that Base64 photo for a
 * worker whose user id and ID card number both match. A blacklist entry can only be removed when
 * its recordId is one of the office's workers.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Labour (劳务): the workers of the user's office (table labourRecord), their attendance (labourAttendance: recordId,
 * day as days before today, in and out times) and the blacklist (labourBlacklist). Statistics are counted from the
 * attendance.
 */
class Labour {

    static final String P = "/mobile/zhgdMobileDeviceRecordRoster/";

    static void register(Server s) {
        s.on(P + "attendanceStatistical", r -> {
            List<JSONObject> workers = workers(s, r);
            List<JSONObject> today = attendance(s, workers, LocalDate.now(), LocalDate.now());
            int departed = 0;
            for (JSONObject a : today) if (a.getString("out") != null) departed++;
            JSONObject history = new JSONObject(true);
            history.put("todayAttendance", String.valueOf(today.size()));
            history.put("numberOfDeparture", String.valueOf(departed));
            history.put("existingNumber", String.valueOf(today.size() - departed));
            history.put("totalNumber", String.valueOf(workers.size()));
            JSONObject o = new JSONObject(true);
            o.put("historyJson", history);
            o.put("listJson", byWork(s, workers, today));
            return o;
        });
        s.on(P + "attendanceStatisticalByMonth", r -> {
            List<JSONObject> workers = workers(s, r);
            return byWork(s, workers, attendance(s, workers, LocalDate.now().withDayOfMonth(1), LocalDate.now()));
        });
        s.on(P + "attendanceList", r -> {
            List<JSONObject> workers = workers(s, r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject w : workers) {
                String latest = null;
                for (JSONObject a : attendance(s, one(w), LocalDate.MIN, LocalDate.now())) {
                    String t = date(a) + " " + a.getString("in");
                    if (latest == null || t.compareTo(latest) > 0) latest = t;
                }
                if (latest == null) continue;
                JSONObject row = out(w);
                row.put("latelyTimes", latest);
                list.add(row);
            }
            list.sort(Comparator.comparing((JSONObject o) -> o.getString("latelyTimes")).reversed());
            return Reply.ok(Reply.page(list, r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
        });
        s.on(P + "aSingleInformationAttendance", r -> {
            JSONObject w = worker(s, r, r.get("id"));
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            int attended = attendance(s, one(w), first, LocalDate.now()).size();
            JSONObject o = new JSONObject(true);
            o.put("attendanceNumber", attended);
            o.put("absenteeismNumber", LocalDate.now().getDayOfMonth() - attended);
            o.put("perWork", w.getString("perWork"));
            o.put("perDepartment", w.getString("perDepartment"));
            o.put("perIdcard", w.getString("perIdcard"));
            return o;
        });
        s.on(P + "personnelList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject w : workers(s, r)) list.add(out(w));
            return Reply.ok(Reply.page(list, r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
        });
        s.on(P + "blacklist", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject w : workers(s, r)) {
                for (JSONObject b : s.store.where("labourBlacklist", b -> w.getString("id").equals(b.getString("recordId")))) {
                    JSONObject row = (JSONObject) b.clone();
                    row.remove("recordId");
                    row.put("record", out(w));
                    list.add(row);
                }
            }
            return list;
        });
        s.on(P + "removeBlacklistById", r -> {
            JSONObject b = s.store.find("labourBlacklist", "id", r.get("id"));
            if (b == null || workers(s, r).stream().noneMatch(w -> w.getString("id").equals(b.getString("recordId")))) {
                return Reply.fail("1", "没有该黑名单记录");
            }
            s.store.delete("labourBlacklist", "id", b.getString("id"));
            return Reply.ok(null);
        });
        s.on(P + "readPicture", r -> {
            for (JSONObject w : workers(s, r)) {
                if (w.getJSONObject("user").getString("id").equals(r.get("user.id"))
                        && w.getString("perIdcard").equals(r.get("perIdcard")) && w.getString("perPhoto") != null) {
                    return Base64.getDecoder().decode(w.getString("perPhoto"));
                }
            }
            throw new Server.Fail(404, "no picture");
        });
    }

    /** The workers of the office of the request's user. */
    static List<JSONObject> workers(Server s, Request r) {
        String office = r.user().getJSONObject("office").getString("id");
        return s.store.where("labourRecord", w -> office.equals(w.getJSONObject("office").getString("id")));
    }

    static JSONObject worker(Server s, Request r, String id) {
        for (JSONObject w : workers(s, r)) if (w.getString("id").equals(id)) return w;
        throw new Server.Fail(404, "no such worker: " + id);
    }

    static List<JSONObject> one(JSONObject w) {
        List<JSONObject> l = new ArrayList<>();
        l.add(w);
        return l;
    }

    /** The day of an attendance record: "day" is the number of days before today. */
    static LocalDate date(JSONObject a) {
        return LocalDate.now().minusDays(a.getIntValue("day"));
    }

    /** The attendance of these workers on the days from..to. */
    static List<JSONObject> attendance(Server s, List<JSONObject> workers, LocalDate from, LocalDate to) {
        List<String> ids = new ArrayList<>();
        for (JSONObject w : workers) ids.add(w.getString("id"));
        return s.store.where("labourAttendance", a -> ids.contains(a.getString("recordId"))
                && !date(a).isBefore(from) && !date(a).isAfter(to));
    }

    /** Per work type: headcount and the attendance among these records. */
    static JSONArray byWork(Server s, List<JSONObject> workers, List<JSONObject> attendance) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (JSONObject w : workers) counts.computeIfAbsent(w.getString("perWork"), k -> new int[2])[0]++;
        for (JSONObject a : attendance) {
            JSONObject w = s.store.find("labourRecord", "id", a.getString("recordId"));
            counts.get(w.getString("perWork"))[1]++;
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("headcount", String.valueOf(e.getValue()[0]));
            o.put("perWork", e.getKey());
            o.put("attendanceNumber", e.getValue()[1]);
            list.add(o);
        }
        return list;
    }

    /** A worker as the app reads it: without the stored photo. */
    static JSONObject out(JSONObject w) {
        JSONObject o = (JSONObject) w.clone();
        o.remove("perPhoto");
        return o;
    }
}
