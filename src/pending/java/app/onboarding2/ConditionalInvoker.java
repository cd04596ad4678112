/*
 * Runs onNext directly for every mode except 6. In mode 6, onAction and then onNext run only when
 * flag is set, or when isDisabled is false and the progress has a totalCount of zero. Otherwise
 * neither runs.
 */
package app.onboarding2;

import app.common.Action;
import app.playlist3.PlaylistProgress;
import kotlin.Unit;

public final class ConditionalInvoker implements Action {
    public final int mode;
    public final boolean flag;
    public final boolean isDisabled;
    public final PlaylistProgress channelRepo;
    public final Action onAction;
    public final Action onNext;

    public ConditionalInvoker(int i, boolean z, boolean z2, PlaylistProgress playlistProgress, Action action, Action action2) {
        this.mode = i;
        this.flag = z;
        this.isDisabled = z2;
        this.channelRepo = playlistProgress;
        this.onAction = action;
        this.onNext = action2;
    }

    @Override // app.common.Action
    public final Object invoke() {
        int i;
        int i2 = this.mode;
        Action action = this.onNext;
        // Only mode 6 takes the gated path, and every other mode value calls onNext alone.
        if (i2 == 6) {
            if (!this.flag) {
                boolean z = this.isDisabled;
                i = 0;
                if (!z) {
                    PlaylistProgress playlistProgress = this.channelRepo;
                    // A null progress counts as zero. For example, flag=false, isDisabled=false
                    // and channelRepo=null lets both actions run, while a totalCount of 5 runs
                    // neither.
                    if ((playlistProgress != null ? playlistProgress.totalCount : 0) == 0) {
                        i = 1;
                    }
                }
            } else {
                i = 1;
            }
            if (i != 0) {
                // onAction always runs before onNext when the gate opens.
                this.onAction.invoke();
                action.invoke();
            }
        } else {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
