/*
 * Attempt stage with no MIME type chosen. Its next step begins at the first entry of MIME_TYPES.
 */
package app.player2;

public final class UnspecifiedSource extends MediaSourceAttempt {
    public UnspecifiedSource(String url) {
        super(url);
    }
}
