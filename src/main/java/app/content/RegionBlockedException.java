/*
 * Checked exception for region-blocked content, with a default HTTP 451 message or a
 * caller-supplied one.
 */
package app.content;

public final class RegionBlockedException extends Exception {
    public RegionBlockedException() {
        super("This content is not available in your region (HTTP 451)");
    }

    public RegionBlockedException(String msg) {
        super(msg);
    }
}
