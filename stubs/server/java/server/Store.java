package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The server stand-in's data: named tables of JSON records, kept in memory.
 * Seeded from every *.json file in the folder of system property "server.data" (default stubs/server/data):
 * each file is one object whose keys are table names and whose values are arrays of records.
 * Uploaded files are kept in memory too, by the path the server gives them.
 */
public class Store {

    private final Map<String, JSONArray> tables = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();

    public static Store load() throws IOException {
        Store s = new Store();
        File dir = new File(System.getProperty("server.data", "stubs/server/data"));
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IOException("no seed data in " + dir.getAbsolutePath());
        for (File f : seeds) {
            JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            for (String table : o.keySet()) s.table(table).addAll(o.getJSONArray(table));
        }
        return s;
    }

    /** The records of a table; an unknown table is empty. */
    public JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    /** The records of a table that match. */
    public List<JSONObject> where(String table, Predicate<JSONObject> match) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject o = table(table).getJSONObject(i);
            if (match.test(o)) out.add(o);
        }
        return out;
    }

    /** The first record of a table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        List<JSONObject> l = where(table, o -> value != null && value.toString().equals(o.getString(field)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record, giving it an id when it has none. */
    public JSONObject insert(String table, JSONObject record) {
        if (record.getString("id") == null) record.put("id", UUID.randomUUID().toString().replace("-", ""));
        table(table).add(record);
        return record;
    }

    public boolean delete(String table, String field, Object value) {
        return table(table).removeIf(o -> value != null && value.toString().equals(((JSONObject) o).getString(field)));
    }
}
