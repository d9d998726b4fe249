/*
 * Part of the stand-in server for the app (stubs/server): not the real server.
 * Stands in for the SMS gateway: one code per phone, printed on the server's output.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Sms {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new HashMap<>();

    private Sms() {
    }

    /** Makes a new 6-digit code for the phone, keeps it (replacing an older one) and prints it. */
    public static synchronized String issue(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** True when code is the one last issued to phone; a matching code is used up. */
    public static synchronized boolean check(String phone, String code) {
        if (phone == null || code == null || phone.isEmpty() || !code.equals(CODES.get(phone))) {
            return false;
        }
        CODES.remove(phone);
        return true;
    }

    /** The code waiting for phone, or null (for tests, which read the "SMS"). */
    public static synchronized String code(String phone) {
        return CODES.get(phone);
    }

    static synchronized void clear() {
        CODES.clear();
    }
}
