/*
 * Decides, when run, whether unlock PINs must be collected before going on. It builds a PIN set
 * from the names list through ProfileUtils, then either stores a CategoryState holding that set in
 * resultState or calls onEmpty directly. With a profile, the list's PINs are used only when
 * hasUnlockPins accepts the profile and list. Without a profile, unlockPins(list) is used as is.
 */
package app.playlist.ui;

import app.profile.ProfileUtils;
import androidx.compose.runtime.MutableState;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.SetsKt;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class ProfileSelectionLoader implements Function0 {
    public final int variant;
    public final Profile profile;
    public final List names;
    public final Function0 onEmpty;
    public final MutableState resultState;

    public ProfileSelectionLoader(Profile profile, List names, Function0 onEmpty, MutableState resultState, int variant) {
        this.variant = variant;
        this.profile = profile;
        this.names = names;
        this.onEmpty = onEmpty;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same code, so the variant value never changes the outcome.
        switch (this.variant) {
            case 0: {
                List list = this.names;
                // Acts as a null check: a null names list throws NullPointerException here, before
                // any state is touched.
                list.getClass();
                Profile profile = this.profile;
                Set pins;
                if (profile != null) {
                    // When hasUnlockPins rejects the profile the set is empty, and the empty-set
                    // branch below calls onEmpty at once.
                    pins = ProfileUtils.hasUnlockPins(profile, list) ? ProfileUtils.unlockPins(list) : SetsKt.emptySet();
                } else {
                    pins = ProfileUtils.unlockPins(list);
                }
                if (!((Collection) pins).isEmpty()) {
                    // The state gets false as its flag and the same onEmpty callback, so the
                    // continuation is the one that would have run directly if no PINs were needed.
                    this.resultState.setValue(new CategoryState(pins, false, this.onEmpty));
                } else {
                    this.onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = this.names;
                list.getClass();
                Profile profile = this.profile;
                Set pins;
                if (profile != null) {
                    pins = ProfileUtils.hasUnlockPins(profile, list) ? ProfileUtils.unlockPins(list) : SetsKt.emptySet();
                } else {
                    pins = ProfileUtils.unlockPins(list);
                }
                if (!((Collection) pins).isEmpty()) {
                    this.resultState.setValue(new CategoryState(pins, false, this.onEmpty));
                } else {
                    this.onEmpty.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
