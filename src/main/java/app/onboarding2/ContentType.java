package app.onboarding2;

// ============================================================
// ContentType -- enum for content category types
// ============================================================
public enum ContentType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    LIVE,
    VOD,
    SERIES
}
