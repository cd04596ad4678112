package app.errors;

import java.util.Set;

import mg.n_2;

import readonlycollections.l_2;

public abstract class NetworkErrors {
    public static final n_2 httpStatusPattern;
    public static final Set retryableKinds;

    static {
        retryableKinds = l_2.E0(new String[]{"timeout", "dns", "connection", "io", "http_5xx"});
        httpStatusPattern = new n_2("^HTTP (\\d{3})\\b");
    }

    /**
     * 401 gets its own category ahead of other 4xx codes. Anything outside 400–599, e.g. 302, is
     * "unknown".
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
