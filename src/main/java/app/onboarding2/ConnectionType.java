/*
 * Lists three kinds of connection input, plus UNKNOWN for input that fits none of them.
 */
package app.onboarding2;

public enum ConnectionType {
    M3U_LINK,
    XTREAM_LINK,
    XTREAM_LOGIN,
    UNKNOWN
}
