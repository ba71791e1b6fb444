package server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Weather (晴雨表): one record a day and office, with the day and night weather (regime) that the site may correct. */
class Weather {

    static final List<String> REGIMES = Arrays.asList("大风", "晴天", "雪天", "阴天", "雨天");

    static void register(Server s) {
        s.on("/mobile/zhgdMobileDeviceWeathers/firstWeathersView", r -> {
            List<JSONObject> offices = offices(s, r.user());
            JSONObject data = new JSONObject();
            data.put("officeList", offices);
            data.put("currentData", offices.isEmpty() ? offices : current(s, offices.get(0).getString("officeId")));
            return Reply.ok(data);
        });
        s.on("/mobile/zhgdMobileDeviceWeathers/getWeathersView", r -> {
            JSONObject data = new JSONObject();
            data.put("currentData", current(s, officeOf(r)));
            return Reply.ok(data);
        });
        s.on("/mobile/zhgdMobileDeviceWeathers/updateRegime", r -> {
            r.user();
            JSONObject day = s.store.find("weather", "id", r.get("id"));
            if (day == null) return Reply.fail("1", "没有这一天的记录");
            String[] halves = {"dayRegime", "nightRegime"};
            if (r.get(halves[0]) == null && r.get(halves[1]) == null) return Reply.fail("1", "没有要修改的天气");
            for (String half : halves) {
                if (r.get(half) != null && !REGIMES.contains(r.get(half))) return Reply.fail("1", "天气不正确：" + r.get(half));
            }
            for (String half : halves) {
                if (r.get(half) != null) day.put(half, r.get(half));
            }
            return Reply.ok(view(day));
        });
        // A month's days and how many days had each weather (by the day's weather); selectDate is "yyyy-M-", default this month.
        s.on("/mobile/zhgdMobileDeviceWeathers/getStatementWeathers", r -> {
            String office = officeOf(r);
            String[] ym = r.get("selectDate", LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-").split("-");
            int year = Integer.parseInt(ym[0].trim()), month = Integer.parseInt(ym[1].trim());
            List<JSONObject> days = days(s, office);
            days.removeIf(w -> !(LocalDate.parse(w.getString("sdateTimes")).getYear() == year
                    && LocalDate.parse(w.getString("sdateTimes")).getMonthValue() == month));
            days.sort(Comparator.comparing(w -> w.getString("sdateTimes")));
            List<JSONObject> statementList = new ArrayList<>();
            for (JSONObject w : days) {
                JSONObject row = new JSONObject(true);
                row.put("weathersId", w.getString("id"));
                row.put("sdateTimes", w.getString("sdateTimes"));
                row.put("dayRegime", w.getString("dayRegime"));
                row.put("nightRegime", w.getString("nightRegime"));
                statementList.add(row);
            }
            JSONObject dataCount = new JSONObject(true);
            String[] keys = {"gale", "fine", "snowy", "cloudy", "rain"};
            for (int i = 0; i < keys.length; i++) {
                String regime = REGIMES.get(i);
                long n = days.stream().filter(w -> regime.equals(w.getString("dayRegime"))).count();
                dataCount.put(keys[i] + "Day", n);
                dataCount.put(keys[i] + "Percent", days.isEmpty() ? 0 : Math.round(n * 10000.0 / days.size()) / 100.0);
            }
            JSONObject data = new JSONObject();
            data.put("statementList", statementList);
            data.put("dataCount", dataCount);
            return Reply.ok(data);
        });
    }

    /** The offices that have weather records, the user's own first. */
    private static List<JSONObject> offices(Server s, JSONObject user) {
        Map<String, JSONObject> offices = new LinkedHashMap<>();
        String own = user.getJSONObject("office").getString("id");
        List<JSONObject> all = s.store.where("weather", w -> true);
        all.sort(Comparator.comparing(w -> own.equals(w.getString("officeId")) ? 0 : 1));
        for (JSONObject w : all) {
            JSONObject o = new JSONObject(true);
            o.put("officeId", w.getString("officeId"));
            o.put("officeName", w.getString("officeName"));
            offices.putIfAbsent(w.getString("officeId"), o);
        }
        return new ArrayList<>(offices.values());
    }

    private static String officeOf(Request r) {
        String own = r.user().getJSONObject("office").getString("id");
        return r.get("id", own);
    }

    /** The office's days, each with its date and weekday worked out from a seed's daysAgo. */
    private static List<JSONObject> days(Server s, String office) {
        List<JSONObject> days = s.store.where("weather", w -> office.equals(w.getString("officeId")));
        for (JSONObject w : days) {
            if (w.getString("sdateTimes") != null) continue;
            LocalDate d = LocalDate.now().minusDays(w.getIntValue("daysAgo"));
            w.put("sdateTimes", d.toString());
            w.put("weeks", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
        }
        return days;
    }

    /** Today and the office's next six days (the forecast), today first. */
    private static List<JSONObject> current(Server s, String office) {
        List<JSONObject> days = days(s, office);
        days.removeIf(w -> w.getString("sdateTimes").compareTo(LocalDate.now().toString()) < 0);
        days.sort(Comparator.comparing(w -> w.getString("sdateTimes")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : days.subList(0, Math.min(7, days.size()))) out.add(view(w));
        return out;
    }

    private static JSONObject view(JSONObject w) {
        JSONObject v = (JSONObject) w.clone();
        v.put("weathersId", w.getString("id"));
        v.put("sdateTimesAndroid", w.getString("sdateTimes").substring(5));
        return v;
    }
}
