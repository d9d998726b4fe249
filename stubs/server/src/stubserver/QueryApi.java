/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Insurance record queries, benefits, arrears, housing fund, resident and institutional pension.
 * Senders: xxcx/, gxfw/Gjj*, sgxt/ (server-api.md §2.3, §2.6).
 */
package stubserver;

final class QueryApi {

    private QueryApi() {
    }

    static void register(Routes r) {
    }
}
