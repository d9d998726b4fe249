/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Account, phone, passwords, notices.
 * Senders: grxx/, gxfw/TzdzActivity, xxcx/TzxxActivity (server-api.md §2.1, RS000380/RS000390).
 */
package stubserver;

final class AccountApi {

    private AccountApi() {
    }

    static void register(Routes r) {
    }
}
