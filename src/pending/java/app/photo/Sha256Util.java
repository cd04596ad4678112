package app.photo;

import java.security.MessageDigest;
import java.util.List;

public abstract class Sha256Util {
    // WebP quality levels tried in order when encoding a profile photo
    public static final List HEX_PAIRS_SHIFTS = e9.a_2.B(new Integer[]{88, 80, 72, 64, 56, 48, 40, 30});

    /**
     * Returns the SHA-256 digest of bytes formatted by nf.l_2.u0. A null array throws.
     */
    public static String sha256Hex(byte[] bytes) {
        try {
            bytes.getClass();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(bytes);
            hash.getClass();
            return nf.l_2.u0(hash, "", new io.ktor.server.response.a_2(29), 30);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
