/*
 * Shows the playlist management content for one session. invoke casts its first argument to a
 * Composer and calls PlaylistManagerKt.PlaylistManagementContent with the stored view model,
 * session id, and dismiss and select callbacks. The kind field picks a switch branch, but every
 * branch makes the same call, so any kind value gives the same result.
 */
package app.home3;

import app.home.HomeViewModel;
import he.Function0;
import he.Function1;
import he.Function2;
import sd.Unit;
import w0.Composer;

public final class KindedContentAction implements Function2 {
    public final int kind;
    public final HomeViewModel state;

    public final long sessionId;

    public final Function0 onDismiss;

    public final Function1 onSelect;

    public KindedContentAction(HomeViewModel homeViewModel, long sessionId, Function0 onDismiss, Function1 onSelect, int flags, int kind) {
        this.kind = kind;
        this.state = homeViewModel;
        this.sessionId = sessionId;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override // he.Function2
	public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                PlaylistManagerKt.PlaylistManagementContent(this.state, this.sessionId, this.onDismiss, this.onSelect, composer, w0.v_2.G(3081));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                PlaylistManagerKt.PlaylistManagementContent(this.state, this.sessionId, this.onDismiss, this.onSelect, composer2, w0.v_2.G(3081));
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                PlaylistManagerKt.PlaylistManagementContent(this.state, this.sessionId, this.onDismiss, this.onSelect, composer3, w0.v_2.G(3081));
                break;
        }
        return Unit.INSTANCE;
    }
}
