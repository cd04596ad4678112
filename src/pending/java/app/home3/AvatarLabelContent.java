/*
 * Draws one avatar with a text label. invoke takes a scope, a composer and an int of flags, then
 * either passes the avatarId icon and the label to t2.r_2.a or calls S on the composer.
 */
package app.home3;

import a9.IconsCollection;
import he.Function3;
import sd.Unit;
import w0.Composer;
import w0.ComposerImpl;

public final class AvatarLabelContent implements Function3 {
    public final int avatarId;

    public final int label;

    public AvatarLabelContent(int avatarId, int label) {
        this.avatarId = avatarId;
        this.label = label;
    }

    @Override // he.Function3
	public final Object invoke(Object obj, Object obj2, Object obj3) {
        a0.v_2 scope = (a0.v_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // getClass only forces a NullPointerException when the scope is null.
        scope.getClass();
        // Only bits 1 and 16 of the flags matter. Flags 16 give i == 16, so P gets false; flags 0
        // or 17 give i of 0 or 17, so P gets true.
        int i = intValue & 17;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Draws the avatar only when the changed flags require it, otherwise skips the group.
        if (composerImpl.P(intValue & 1, i != 16)) {
            t2.r_2.a(IconsCollection.avatarIcon(composerImpl, this.avatarId), android.support.v4.media.d_2.g(this.label, "Avatar "), j5.q0.t(androidx.compose.foundation.layout.e_2.c, h0.g_2.a), null, f2.i_2.a, 0.0f, composerImpl, 24576, 104);
        } else {
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
