/*
 * Two-argument composable callback that holds the arguments for one of two profile-screen
 * composables and replays them when Compose invokes it with a Composer: kind 0 renders AvatarItem
 * and kind 1 renders AvatarChooser. The constructor used fixes kind, and the shared callback field
 * holds whichever object that kind needs.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogRenderer implements Function2 {
    public final int kind;
    public final Object callback;
    public final boolean enabled;
    public final int flags, index;
    public final Function0 onClick;
    public final String title;

    /**
     * Kind 0 stores the modifier in the callback field, and invoke casts it back to i1.r_2, so the
     * runtime type of that field depends on kind.
     */
    public DialogRenderer(int i, String str, boolean z, Function0 action, i1.r_2 modifier, int i2, int i3) {
        this.kind = 0;
        this.index = i;
        this.title = str;
        this.enabled = z;
        this.onClick = action;
        this.callback = modifier;
        this.flags = i2;
    }

    /**
     * Kind 1 stores a one-argument callback in the same field, which invoke later casts to
     * Function1 for AvatarChooser.
     */
    public DialogRenderer(int i, String str, Function1 function1, Function0 action, boolean z, int i2) {
        this.kind = 1;
        this.index = i;
        this.title = str;
        this.callback = function1;
        this.onClick = action;
        this.enabled = z;
        this.flags = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer modifier = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is discarded; the value passed on comes from the constant
                // 196609, while flags is passed unchanged as a separate argument.
                int i = w0.b_2.H(196609);
                int offersUsed = i;
                ProfileScreensKt.AvatarItem(this.index, this.title, this.enabled, this.onClick, (i1.r_2) this.callback, flags, modifier, offersUsed);
                break;
            default:
                Composer selectedPlaylistId = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here the stored flags, with the lowest bit set, go into w0.b_2.H; for example
                // flags 6 becomes 7.
                int i2 = w0.b_2.H(this.flags | 1);
                int offersUsed2 = i2;
                ProfileScreensKt.AvatarChooser(this.index, this.title, (Function1) callback, onClick, this.enabled, selectedPlaylistId, offersUsed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
