/*
 * Maps an HTTP status code to an error-kind string, and holds a set of retryable kinds and a
 * pattern that captures the three-digit code after a leading "HTTP ", e.g. "503" from "HTTP 503
 * Bad Gateway".
 */
package app.errors;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.text.Regex;

public abstract class NetworkErrors {
    public static final Regex httpStatusPattern;
    public static final Set retryableKinds;

    static {
        retryableKinds = ArraysKt.toSet(new String[]{"timeout", "dns", "connection", "io", "http_5xx"});
        httpStatusPattern = new Regex("^HTTP (\\d{3})\\b");
    }

    /**
     * 401 is checked before the range tests, so it gets its own kind. For example, 503 gives
     * http_5xx, 404 gives http_4xx and 302 gives unknown. Of these results, only http_5xx is in
     * retryableKinds.
     */
    public static final String categorizeHttpStatus(int status) {
        if (status == 401) {
            return "http_401";
        }
        if (500 <= status && status < 600) {
            return "http_5xx";
        }
        return 400 <= status && status < 500 ? "http_4xx" : "unknown";
    }
}
