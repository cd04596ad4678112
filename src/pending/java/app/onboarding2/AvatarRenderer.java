/*
 * Draws one avatar image as a composable slot that takes a scope, a composer and a flag word. The
 * picture comes from GroupTypes.avatarResource for the stored id and is painted through
 * IconsCollection.painterResource, clipped to BorderStrokes.defaultShape and scaled with
 * ContentScale.defaultScale. When the composer reports that no work is needed, the group is
 * skipped and nothing is drawn.
 */
package app.onboarding2;

import image.ImageKt;
import lang.Unit;
import layout.Scope2;
import resources.IconsCollection;
import runtime.Composer;
import runtime.ComposerImpl;
import scale.ContentScale;
import shapes.BorderStrokes;
import shared.ResultKt;

public final class AvatarRenderer implements functions.SuspendFunction3 {
    /**
     * Chooses which avatar resource is drawn, and also feeds the image's second argument.
     */
    public final int avatarId;

    public AvatarRenderer(final int avatarId) {
        this.avatarId = avatarId;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Scope2 scope2 = (Scope2)o;
        final Composer composer = (Composer)o2;
        final int intValue = ((Number)o3).intValue();
        scope2.getClass();
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        // Draws only when shouldExecute allows it. The second argument is false only when flags &
        // 17 equals exactly 16: flags 16 gives 16 (false), while flags 17 gives 17 and flags 0
        // gives 0 (both true).
        if (composerImpl.shouldExecute(intValue & 0x1, (intValue & 17) != 16)) {
            final int avatarId = this.avatarId;
            ImageKt.Image(IconsCollection.painterResource(composerImpl, GroupTypes.avatarResource(avatarId)), android.support.v4.media.d_2.g(avatarId, "Avatar "), ResultKt.clip(androidx.compose.foundation.layout.e_2.c, BorderStrokes.defaultShape), null, ContentScale.defaultScale, 0.0f, composerImpl, 24576, 104);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
