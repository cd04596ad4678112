/*
 * Exposes a shared CursorCloser built with 4, and builds profile and email Scope objects once,
 * when the class loads.
 */
package app.config;

import com.google.android.gms.common.api.Scope;

import telemetry.CursorCloser;

public abstract class GoogleScopes {
    public static final CursorCloser CONFIG = new CursorCloser(4);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
