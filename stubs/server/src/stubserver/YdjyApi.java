/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Remote medical filing.
 * Senders: ywbl/Ydjy* (server-api.md §2.5).
 */
package stubserver;

final class YdjyApi {

    private YdjyApi() {
    }

    static void register(Routes r) {
    }
}
