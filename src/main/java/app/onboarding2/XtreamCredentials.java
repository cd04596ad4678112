/*
 * Holds a server address, user name and password as one immutable value, with equality, hashing
 * and text output built over all three strings, so two instances made from the same three values
 * compare equal and hash alike.
 */
package app.onboarding2;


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

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof XtreamCredentials)) {
            return false;
        }
        XtreamCredentials xtreamCredentials = (XtreamCredentials) obj;
        // Each field is dereferenced directly, so an instance built with a null field throws
        // NullPointerException here and in hashCode instead of comparing unequal.
        return this.server.equals(xtreamCredentials.server) && this.username.equals(xtreamCredentials.username) && this.password.equals(xtreamCredentials.password);
    }

    public final int hashCode() {
        return this.password.hashCode() + (this.server.hashCode() * 31 + this.username.hashCode()) * 31;
    }

    public final String toString() {
        return "XtreamCredentials(server=" + this.server + ", username=" + this.username + ", password=" + this.password + ")";
    }
}
