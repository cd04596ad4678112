/*
 * Composable callback that stores every argument of ProfileScreensKt.ProfileEditScreen and replays
 * them with a Composer whenever Compose calls it. These are the profile, four repositories, an
 * enabled flag, an action handler, three click actions and a modifier. The integer flag fields are
 * converted into the trailing integer arguments at call time and are not stored pre-computed.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import app.channel2.ChannelQueries;
import app.home4.HomeRepository;
import app.home4.ProfileRepository;
import app.playlist3.PlaylistRepositoryCalls;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenRenderer implements Function2 {
    /**
     * kind selects a branch in invoke, but every branch, the default included, makes the identical
     * call, so any kind value renders the same screen.
     */
    public final int kind;
    public final Function0 onA, onB, onC;
    public final i1.r_2 state;
    public final boolean enabled;
    public final ag.e_2 onAction;
    public final HomeRepository account;
    public final ChannelQueries cache;
    public final PlaylistRepositoryCalls settings;
    public final Profile offer;
    public final ProfileRepository repository;
    /**
     * flags and flags2 are transformed before use, while flags3 is passed through untouched.
     */
    public final int flags, flags2, flags3;

    /**
     * Parameter order differs from field order: the last int, i4, becomes kind, and i, i2 and i3
     * become flags, flags2 and flags3.
     */
    public ProfileScreenRenderer(Profile offer, ProfileRepository repository, ChannelQueries cache, PlaylistRepositoryCalls settings, HomeRepository account, boolean z, ag.e_2 onAction, Function0 action, Function0 action2, Function0 action3, i1.r_2 modifier, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.offer = offer;
        this.repository = repository;
        this.cache = cache;
        this.settings = settings;
        this.account = account;
        this.enabled = z;
        this.onAction = onAction;
        this.onA = action;
        this.onB = action2;
        this.onC = action3;
        this.state = modifier;
        this.flags = i;
        this.flags2 = i2;
        this.flags3 = i3;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The Integer from Compose is unboxed but ignored, and the stored flags drive the values
        // passed on.
        Composer updateChangedFlags = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags has its lowest bit forced on: flags 4 becomes 5 before w0.b_2.H, while flags2
        // goes to w0.b_2.H as stored.
        int i = w0.b_2.H(this.flags | 1);
        int offersUsed = i;
        int totalItems = w0.b_2.H(this.flags2);
        switch (kind) {
            case 0:
                // The argument order must match ProfileEditScreen: the Composer comes after the
                // modifier and before the three integers.
                ProfileScreensKt.ProfileEditScreen(this.offer, this.repository, this.cache, this.settings, this.account, this.enabled, this.onAction, this.onA, this.onB, this.onC, this.state, (Composer) updateChangedFlags, offersUsed, totalItems, this.flags3);
                break;
            case 1:
                ProfileScreensKt.ProfileEditScreen(this.offer, this.repository, this.cache, this.settings, this.account, this.enabled, this.onAction, this.onA, this.onB, this.onC, this.state, (Composer) updateChangedFlags, offersUsed, totalItems, this.flags3);
                break;
            case 2:
                ProfileScreensKt.ProfileEditScreen(this.offer, this.repository, this.cache, this.settings, this.account, this.enabled, this.onAction, this.onA, this.onB, this.onC, this.state, (Composer) updateChangedFlags, offersUsed, totalItems, this.flags3);
                break;
            case 3:
                ProfileScreensKt.ProfileEditScreen(this.offer, this.repository, this.cache, this.settings, this.account, this.enabled, this.onAction, this.onA, this.onB, this.onC, this.state, (Composer) updateChangedFlags, offersUsed, totalItems, this.flags3);
                break;
            default:
                ProfileScreensKt.ProfileEditScreen(this.offer, this.repository, this.cache, this.settings, this.account, this.enabled, this.onAction, this.onA, this.onB, this.onC, this.state, (Composer) updateChangedFlags, offersUsed, totalItems, this.flags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
