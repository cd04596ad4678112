/*
 * Attempt stage carrying a stored MIME type. Its next step is an UnspecifiedSource for the same
 * URL.
 */
package app.player2;

public final class RememberedSource extends MediaSourceAttempt {
    public final String rememberedMime;

    public RememberedSource(String url, String rememberedMime) {
        super(url);
        this.rememberedMime = rememberedMime;
    }
}
