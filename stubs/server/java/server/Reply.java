package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** The answer shapes the app reads: {code, msg, data} and a page of a list. */
public class Reply {

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", "0");
        o.put("msg", "成功");
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    /** Page pageNo (from 1) of pageSize records: {list, count, pageNo, pageSize, next, lastPage, firstPage}. */
    public static JSONObject page(List<?> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        boolean last = to >= all.size();
        JSONObject p = new JSONObject(true);
        p.put("list", all.subList(from, to));
        p.put("count", all.size());
        p.put("pageNo", pageNo);
        p.put("pageSize", pageSize);
        p.put("next", last ? pageNo : pageNo + 1);
        p.put("lastPage", last);
        p.put("firstPage", pageNo <= 1);
        return p;
    }
}
