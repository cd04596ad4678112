package app.onboarding2;

// ============================================================
// PlaylistType -- kind of playlist source
// ============================================================
public enum PlaylistType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    M3U_LINK,
    XTREAM_LINK,
    XTREAM_LOGIN,
    UNKNOWN            // Could not determine
}
