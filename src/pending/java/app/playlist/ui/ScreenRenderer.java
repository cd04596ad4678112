/*
 * Composable callback that stores the arguments of ProfileScreensKt.SelectableCard, namely a
 * title, subtitle, selection flag, click handler, enabled flag and modifier. It replays them with
 * a Composer whenever Compose invokes it.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderer implements Function2 {
    public final boolean enabled, selected;
    public final int flags, flags2;
    public final String subtitle, title;
    public final n1.r_2 modifier;
    public final Function1 onClick;

    public ScreenRenderer(String str, String str2, boolean z, Function1 function1, boolean z2, n1.r_2 modifier, int flags, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.selected = z;
        this.onClick = function1;
        this.enabled = z2;
        this.modifier = modifier;
        this.flags = flags;
        this.flags2 = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer updateChangedFlags = (Composer) obj;
        ((Integer) obj2).intValue();
        // flags gets its lowest bit set before w0.b_2.H, so 2 becomes 3, while flags2 is passed
        // through unchanged as the last argument; the Integer from Compose is not used.
        int i = w0.b_2.H(this.flags | 1);
        int offersUsed = i;
        int priceCents = this.flags2;
        ProfileScreensKt.SelectableCard(this.title, this.subtitle, this.selected, this.onClick, this.enabled, this.modifier, updateChangedFlags, offersUsed, priceCents);
        return Unit.INSTANCE;
    }
}
