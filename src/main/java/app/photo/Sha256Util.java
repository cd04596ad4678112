package app.photo;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;

public abstract class Sha256Util {
    // WebP quality levels tried in order when encoding a profile photo
    public static final List WEBP_QUALITIES = Arrays.asList(new Integer[]{88, 80, 72, 64, 56, 48, 40, 30});

    /**
     * Returns the SHA-256 digest of bytes as lowercase hex, two digits a byte. A null array throws.
     */
    public static String sha256Hex(byte[] bytes) {
        try {
            bytes.getClass();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(bytes);
            hash.getClass();
            return ArraysKt.joinToString(hash, "", "", "", -1, "", b -> String.format("%02x", b));
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
