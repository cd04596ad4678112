/*
 * Holds two composable lambdas in one class, selected by classId and sharing the int field
 * minutes. Case 0 calls EpgItemsKt.LoadingShimmer and uses minutes as its changed bits. Any other
 * classId renders one line of text in the titleMedium style. The text is the sleep-off string for
 * a count of zero or less and the minutes string otherwise.
 */
package epg;

import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;

import com.evvatra.brariren.tv.R;

import ag.Function2;

import app.livetv.LiveTvScreens;

import mf.Unit;

import app.slots.Composer;
import app.slots.ComposerImpl;

public final class SleepTimerTextLambda implements Function2 {

    public final int classId;

    public final int minutes;

    public SleepTimerTextLambda(int minutes, int classId) {
        this.classId = classId;
        switch (classId) {
            case 1:
                break;
            default: {
                float spacingDp = LiveTvScreens.SpacingDp;
                break;
            }
        }
        this.minutes = minutes;
    }

    @Override // ag.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        int minutes = this.minutes;
        switch (classId) {
            case 0: {
                float spacingDp = LiveTvScreens.SpacingDp;
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // For classId 0, minutes is used not as a duration but as changed bits, ORed with
                // 1 before w0.b_2.H.
                EpgItemsKt.LoadingShimmer(composer, w0.b_2.H(1 | minutes));
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // The low two bits of flags decide what P is given: flags 2 makes changed false,
                // while flags 3 makes it true with forceFlag 1.
                boolean changed = (flags & 3) != 2;
                int forceFlag = 1 & flags;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(forceFlag, changed)) {
                    String stringResource;
                    // Zero or negative minutes pick the off string. A positive count such as 15
                    // fills the minutes string's placeholder with 15.
                    if (minutes <= 0) {
                        stringResource = d.n_2.n(composerImpl, -1935836419, R.string.ui_playback_sleep_off, composerImpl, false);
                    } else {
                        composerImpl.Y(-1935732538);
                        stringResource = q8.e_2.E(R.string.ui_playback_sleep_minutes, new Object[]{Integer.valueOf(minutes)}, composerImpl);
                        composerImpl.p(false);
                    }
                    TextKt.Text__4IGK_g(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composerImpl, MaterialTheme.$stable).getTitleMedium(), composerImpl, 0, 0, 65534);
                } else {
                    // When P returns false, no text is produced and S is called instead.
                    composerImpl.S();
                }
                return unit;
            }
        }
    }
}
