/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Reply envelopes (server-api.md §1.2) and paging.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Reply {

    public static final String NOT_LOGGED_IN = "登录已过期，请重新登录";

    /** Thrown by a handler to reply fail(message). */
    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    private Reply() {
    }

    /** {"result_state":"0","result_msg":"成功","result":result}; add top-level keys with put. */
    public static JSONObject ok(Object result) {
        return ok(result, "成功");
    }

    public static JSONObject ok(Object result, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("result_state", "0");
        o.put("result_msg", msg);
        o.put("result", result == null ? new ArrayList<Object>() : result);
        return o;
    }

    /** {"result_state":"1","result_msg":msg}, no result key; msg must not contain "成功". */
    public static JSONObject fail(String msg) {
        if (msg.contains("成功")) {
            throw new IllegalArgumentException("a failure text must not contain 成功: " + msg);
        }
        JSONObject o = new JSONObject(true);
        o.put("result_state", "1");
        o.put("result_msg", msg);
        return o;
    }

    /** The rows of page req.pageIndex (from 1) of size req.pageSize. */
    public static <T> List<T> page(List<T> rows, Request req) {
        int size = Math.max(1, req.pageSize);
        long from = (long) (Math.max(1, req.pageIndex) - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + size)));
    }
}
