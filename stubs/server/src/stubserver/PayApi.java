/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Contributions, payment slips, collection notices, pay code, scan payment, the bank pay page.
 * Senders: ywbl/, pay/, payPassword/ (server-api.md §2.4, §3).
 */
package stubserver;

final class PayApi {

    private PayApi() {
    }

    static void register(Routes r) {
    }
}
