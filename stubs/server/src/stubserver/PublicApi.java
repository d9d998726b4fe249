/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Guides, manuals, pension estimate, certificates, service points.
 * Senders: zczl/, gxfw/, maps/, essc/ (server-api.md §2.2, §2.7).
 */
package stubserver;

final class PublicApi {

    private PublicApi() {
    }

    static void register(Routes r) {
    }
}
