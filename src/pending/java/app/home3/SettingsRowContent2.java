/*
 * Stores the label, index, timestamp, flags and enabled values. When invoked with a Composer, it
 * repeats PlaylistManagerKt.PlaylistStatusRow with those values and fixed changed flags taken from
 * updateChangedFlags(385).
 */
package app.home3;

import he.Function2;
import sd.Unit;
import w0.Composer;
import w0.ComposeUpdater;

public final class SettingsRowContent2 implements Function2 {
    public final String label;
    public final int index;
    public final long timestamp;
    public final int flags;
    public final boolean enabled;

    public SettingsRowContent2(String label, int index, long timestamp, int flags, boolean enabled, int i3) {
        this.label = label;
        this.index = index;
        this.timestamp = timestamp;
        this.flags = flags;
        this.enabled = enabled;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The integer argument is only checked for non-null; everything the row needs comes from
        // the stored fields.
        PlaylistManagerKt.PlaylistStatusRow(this.label, this.index, this.timestamp, this.flags, this.enabled, composer, ComposeUpdater.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
