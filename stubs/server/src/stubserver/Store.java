/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * The in-memory data: named collections of rows, loaded from data/*.json. Writes change the
 * rows in memory; StubServer.reset() loads the files again.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private static final Map<String, List<JSONObject>> DATA = new LinkedHashMap<>();

    private Store() {
    }

    /**
     * Replaces the store with the collections of every data/*.json file (each file an object
     * whose keys name arrays of row objects; a name found in two files gets the rows of both).
     */
    static synchronized void load(File dataDir) throws IOException {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder: " + dataDir.getAbsolutePath());
        }
        Arrays.sort(files);
        DATA.clear();
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            JSONObject o = JSON.parseObject(text, Feature.OrderedField);
            for (Map.Entry<String, Object> e : o.entrySet()) {
                if (!(e.getValue() instanceof List)) {
                    throw new IOException(f.getName() + ": " + e.getKey() + " is not an array");
                }
                List<JSONObject> rows = list(e.getKey());
                for (Object row : (List<?>) e.getValue()) {
                    if (!(row instanceof JSONObject)) {
                        throw new IOException(f.getName() + ": " + e.getKey() + " holds a non-object");
                    }
                    rows.add((JSONObject) row);
                }
            }
        }
        for (JSONObject u : list("users")) {
            if (u.getString("PASSWORD") == null) {
                u.put("PASSWORD", initialPassword(u));
            }
        }
    }

    /** The names of the collections and their sizes, for the server's output. */
    static synchronized String summary() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<JSONObject>> e : DATA.entrySet()) {
            sb.append(sb.length() == 0 ? "" : ", ").append(e.getKey()).append('=').append(e.getValue().size());
        }
        return sb.toString();
    }

    /** The live rows of a collection (created empty when missing); add to it, remove from it. */
    public static synchronized List<JSONObject> list(String name) {
        List<JSONObject> rows = DATA.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            DATA.put(name, rows);
        }
        return rows;
    }

    /** The rows whose key equals value (a new list holding the live rows). */
    public static synchronized List<JSONObject> rows(String name, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : list(name)) {
            if (value != null && value.equals(row.getString(key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row whose key equals value, or null. */
    public static synchronized JSONObject row(String name, String key, String value) {
        List<JSONObject> found = rows(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Removes the rows whose key equals value; returns how many went. */
    public static synchronized int remove(String name, String key, String value) {
        List<JSONObject> found = rows(name, key, value);
        list(name).removeAll(found);
        return found.size();
    }

    /** The stored user (collection "users") whose AAC001 or AAC002 is id, or null. */
    public static synchronized JSONObject user(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JSONObject u = row("users", "AAC002", id);
        return u != null ? u : row("users", "AAC001", id);
    }

    /** The login password a user starts with, and gets back on a reset: the last six of SBKH. */
    public static String initialPassword(JSONObject user) {
        String sbkh = user.getString("SBKH") == null ? "" : user.getString("SBKH");
        return sbkh.length() <= 6 ? sbkh : sbkh.substring(sbkh.length() - 6);
    }
}
