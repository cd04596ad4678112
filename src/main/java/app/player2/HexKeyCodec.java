/*
 * Holds two patterns that match pairs of 32-hex-digit keys separated by a colon, one bare and one
 * with each key in double quotes. It also converts hex text to URL-safe Base64 without padding.
 */
package app.player2;

import kotlin.text.Regex;

import java.util.Base64;

public abstract class HexKeyCodec {
    public static final Regex UUID_PAIR_PATTERN = new Regex("([0-9a-fA-F]{32})\\s*:\\s*([0-9a-fA-F]{32})");
    public static final Regex QUOTED_UUID_PAIR_PATTERN = new Regex("\"([0-9a-fA-F]{32})\"\\s*:\\s*\"([0-9a-fA-F]{32})\"");

    /**
     * Each two-digit pair becomes one byte: "0aff" gives 0x0A, 0xFF and encodes as "Cv8". An odd
     * trailing digit is dropped by the division, and a non-hex pair throws NumberFormatException.
     */
    public static String hexToBase64Url(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String digitPair = hex.substring(i * 2, (i * 2) + 2);
            bytes[i] = (byte) Integer.parseInt(digitPair, 16);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
