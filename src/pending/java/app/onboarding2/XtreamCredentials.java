package app.onboarding2;

import android.support.v4.media.Outlines;

// ============================================================
// XtreamCredentials -- parsed server credentials
// ============================================================
public final class XtreamCredentials {
    public final String password;
    public final String server;
    public final String username;

    public XtreamCredentials(String server, String username, String password) {
        this.server = server;
        this.username = username;
        this.password = password;
    }

    /**
     * Instances are equal only when server, username and password all match. All three fields must
     * be non-null, or equals and hashCode throw NullPointerException.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamCredentials)) {
            return false;
        }
        XtreamCredentials xtreamCredentials = (XtreamCredentials) obj;
        return this.server.equals(xtreamCredentials.server) && this.username.equals(xtreamCredentials.username) && this.password.equals(xtreamCredentials.password);
    }

    public final int hashCode() {
        // Uses the same three fields as equals, so equal instances hash alike.
        return this.password.hashCode() + Outlines.hashString(this.server.hashCode() * 31, 31, this.username);
    }

    public final String toString() {
        StringBuilder s = Outlines.builderOf("XtreamCredentials(server=", this.server, ", username=", this.username, ", password=");
        return Outlines.finish(s, this.password, ")");
    }
}
