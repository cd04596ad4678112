/*
 * Combines five player inputs into one PlayerState. invoke makes a fresh lambda and casts a
 * Player, a Number, a Rect, a PlaybackException and a Boolean into its fields. invokeSuspend then
 * builds the state right away, without suspending.
 */
package app.playback;

import android.graphics.Rect;

import ag.Function6;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import mf.ResultKt;
import mf.Unit;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

public final class PlayerStateLambda extends SuspendLambda implements Function6 {
    public Player player;
    public int isCustomer;
    public Rect modifierBottomEnd;
    public PlaybackException videoPlayerViewModel;
    public boolean label;

    public PlayerStateLambda(Continuation continuation) {
        super(6, continuation);
    }

    @Override // ag.Function6
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        PlayerStateLambda sdk2 = new PlayerStateLambda((Continuation) obj6);
        sdk2.player = (Player) obj;
        sdk2.isCustomer = ((Number) obj2).intValue();
        sdk2.modifierBottomEnd = (Rect) obj3;
        sdk2.videoPlayerViewModel = (PlaybackException) obj4;
        sdk2.label = ((Boolean) obj5).booleanValue();
        return sdk2.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The constructor order differs from the invoke order: the int comes first and the Player
        // fourth, so any reordering must follow PlayerState's parameters.
        return new PlayerState(this.isCustomer, this.modifierBottomEnd, this.videoPlayerViewModel, this.player, this.label);
    }
}
