/*
 * Turns the fourteen values from a profile editor into a ProfileUpdate and saves it. The save runs
 * as a ChannelCoroutine launched in the scope obtained for ProfilesViewModel, carrying the
 * captured Profile and the new update. pendingState is then set to null.
 */
package app.playlist.ui;

import ag.Function14;
import app.iptv.ChannelCoroutine;
import app.slots.SettableValue;
import com.evvatra.brariren.data.database.model.Profile;
import mf.Unit;
import pg.BuildersKt;

public final class SaveProfileAction implements Function14 {
    public final ProfilesViewModel $viewModel;
    public final Profile $profile;
    public final SettableValue pendingState;

    public SaveProfileAction(ProfilesViewModel viewModel, Profile profile, SettableValue settableValue) {
        this.$viewModel = viewModel;
        this.$profile = profile;
        this.pendingState = settableValue;
    }

    /**
     * Each argument is cast in order: strings at positions 1, 4 and 5, numbers at 2, 8 and 13, and
     * booleans elsewhere. A wrong type throws ClassCastException, and a null boolean or number
     * throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14) {
        String twoDigitFraction = (String) obj;
        int yearDigits = ((Number) obj2).intValue();
        boolean z = ((Boolean) obj3).booleanValue();
        String centuryCode = (String) obj4;
        String binaryType = (String) obj5;
        boolean z2 = ((Boolean) obj6).booleanValue();
        boolean z3 = ((Boolean) obj7).booleanValue();
        int gregorianCalendarStatus = ((Number) obj8).intValue();
        boolean z4 = ((Boolean) obj9).booleanValue();
        boolean z5 = ((Boolean) obj10).booleanValue();
        boolean z6 = ((Boolean) obj11).booleanValue();
        boolean z7 = ((Boolean) obj12).booleanValue();
        int i = ((Number) obj13).intValue();
        boolean z8 = ((Boolean) obj14).booleanValue();
        // Only the first string is explicitly checked for null here, through getClass.
        twoDigitFraction.getClass();
        // The constructor order differs from the argument order. The third argument, z, comes
        // first, ahead of the first and second arguments.
        ProfileUpdate profileUpdate = new ProfileUpdate(z, twoDigitFraction, yearDigits, centuryCode, binaryType, z2, z3, gregorianCalendarStatus, z4, z5, z6, z7, i, z8);
        ProfilesViewModel profilesViewModel = this.$viewModel;
        BuildersKt.launch$default(androidx.lifecycle.r0_2.h(profilesViewModel), null, null, new ChannelCoroutine(profilesViewModel, this.$profile, profileUpdate, null, 9), 3);
        // pendingState is cleared right after launch$default returns, without waiting for the save
        // coroutine to complete.
        this.pendingState.setValue(null);
        return Unit.INSTANCE;
    }
}
