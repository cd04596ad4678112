/*
 * Supplies the composable bodies for list items and sticky rows, picked by a section number fixed
 * at construction and all drawn with the shared title brush. Each case casts the four invoke
 * arguments to a scope, an index, a Composer and a changed-flags word, asks the composer whether
 * to run the body, and otherwise skips to the end of the group. Cases 0, 1 and the default expect
 * a LazyItemScope, while cases 2 to 5 expect a ComposeScope, so callers must pair each section
 * with the matching scope type.
 */
package app.ui;

import a0.BoxLayout;
import dd.Theme;
import app.shape.CornerShape;
import h0.BorderStrokes;
import he.Function4;
import i1.ModifierCompanion;
import j5.ClipModifiers;
import app.home2.HomeScreensKt;
import sd.Unit;
import w0.Composer;
import w0.ComposerImpl;

public final class SectionContent implements Function4 {

    /**
     * Values 0 to 5 pick their own case; any other value uses the default branch.
     */
    public final int section;
    public final p1.Brush title;

    public SectionContent(p1.Brush brush, int i) {
        this.section = i;
        this.title = brush;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.section) {
            case 0:
                d0.LazyItemScope lazyItemScope = (d0.LazyItemScope) obj;
                ((Integer) obj2).getClass();
                Composer composer = (Composer) obj3;
                int iIntValue = (Integer) obj4;
                lazyItemScope.getClass();
                // The second argument is false only when the 128 bit is set and the 1 bit is
                // clear: a flags word of 128 masks to 128, so false, while 129 or 0 give true.
                if (((ComposerImpl) composer).shouldExecute(iIntValue & 1, (iIntValue & 129) != 128)) {
                    i1.Modifier modifier = androidx.compose.foundation.layout.a_2.a(androidx.compose.foundation.layout.e_2.e(ModifierCompanion.INSTANCE, 1.0f), Theme.surface);
                    float f = (float) 8;
                    // The same pair of values is repeated for all four corners, so every corner
                    // has the same shape.
                    CornerShape cornerShape = new CornerShape(f, 60, f, 60, f, 60, f, 60);
                    // The modifier chain is combined with the title brush and the corner shape
                    // before the box is emitted.
                    BoxLayout.Box(androidx.compose.foundation.a_2.a(modifier, this.title, cornerShape, 4), composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                d0.LazyItemScope lazyItemScope2 = (d0.LazyItemScope) obj;
                ((Integer) obj2).getClass();
                Composer composer2 = (Composer) obj3;
                int iIntValue2 = (Integer) obj4;
                lazyItemScope2.getClass();
                // Case 1 draws the same rounded box as case 0 and differs only in which caller
                // creates it.
                if (((ComposerImpl) composer2).shouldExecute(iIntValue2 & 1, (iIntValue2 & 129) != 128)) {
                    i1.Modifier modifier2 = androidx.compose.foundation.layout.a_2.a(androidx.compose.foundation.layout.e_2.e(ModifierCompanion.INSTANCE, 1.0f), Theme.surface);
                    float f2 = (float) 8;
                    CornerShape cornerShape2 = new CornerShape(f2, 60, f2, 60, f2, 60, f2, 60);
                    BoxLayout.Box(androidx.compose.foundation.a_2.a(modifier2, this.title, cornerShape2, 4), composer2, 0);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                app.ui.lambdas.ComposeScope composeScope = (app.ui.lambdas.ComposeScope) obj;
                int iIntValue3 = (Integer) obj2;
                Composer composer3 = (Composer) obj3;
                int iIntValue4 = (Integer) obj4;
                composeScope.getClass();
                // When neither bit of the 48 pair is set, they are filled from whether the index
                // changed: 32 if it did, 16 if not.
                if ((iIntValue4 & 48) == 0) {
                    iIntValue4 |= ((ComposerImpl) composer3).changed(iIntValue3) ? 32 : 16;
                }
                // The mask here is 145 so the index bits take part: flags 144 (index unchanged)
                // mask to 144 and give false, while 160 (index changed) mask to 128 and give true.
                if (((ComposerImpl) composer3).shouldExecute(iIntValue4 & 1, (iIntValue4 & 145) != 144)) {
                    float f3 = 180;
                    // The card width follows the index: 0 gives 200, 1 gives 160, 2 gives 240, and
                    // any other index, such as 3, keeps 180.
                    if (iIntValue3 == 0) {
                        f3 = 200;
                    } else if (iIntValue3 == 1) {
                        f3 = 160;
                    } else if (iIntValue3 == 2) {
                        f3 = 240;
                    }
                    HomeScreensKt.ShimmerCard(this.title, f3, composer3, 0);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                app.ui.lambdas.ComposeScope composeScope2 = (app.ui.lambdas.ComposeScope) obj;
                ((Integer) obj2).getClass();
                Composer composer4 = (Composer) obj3;
                int iIntValue5 = (Integer) obj4;
                composeScope2.getClass();
                if (((ComposerImpl) composer4).shouldExecute(iIntValue5 & 1, (iIntValue5 & 129) != 128)) {
                    // Cases 3 and 4 draw the same shimmer line, with null as the second argument.
                    HomeScreensKt.ShimmerLine(this.title, null, composer4, 0);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                app.ui.lambdas.ComposeScope composeScope3 = (app.ui.lambdas.ComposeScope) obj;
                ((Integer) obj2).getClass();
                Composer composer5 = (Composer) obj3;
                int iIntValue6 = (Integer) obj4;
                composeScope3.getClass();
                if (((ComposerImpl) composer5).shouldExecute(iIntValue6 & 1, (iIntValue6 & 129) != 128)) {
                    HomeScreensKt.ShimmerLine(this.title, null, composer5, 0);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                app.ui.lambdas.ComposeScope composeScope4 = (app.ui.lambdas.ComposeScope) obj;
                ((Integer) obj2).getClass();
                Composer composer6 = (Composer) obj3;
                int iIntValue7 = (Integer) obj4;
                composeScope4.getClass();
                if (((ComposerImpl) composer6).shouldExecute(iIntValue7 & 1, (iIntValue7 & 129) != 128)) {
                    // Case 5 chains two layout modifiers with 1.0 and 56, clips the result with
                    // BorderStrokes.of(4), then adds the title brush with a null shape.
                    BoxLayout.Box(androidx.compose.foundation.a_2.a(ClipModifiers.clip(androidx.compose.foundation.layout.e_2.g(androidx.compose.foundation.layout.e_2.e(ModifierCompanion.INSTANCE, 1.0f), 56), BorderStrokes.of(4)), this.title, null, 6), composer6, 0);
                } else {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                d0.LazyItemScope lazyItemScope3 = (d0.LazyItemScope) obj;
                ((Integer) obj2).getClass();
                Composer composer7 = (Composer) obj3;
                int iIntValue8 = (Integer) obj4;
                lazyItemScope3.getClass();
                if (((ComposerImpl) composer7).shouldExecute(iIntValue8 & 1, (iIntValue8 & 129) != 128)) {
                    // The default case uses 0.6666667 where case 5 uses 56, and clips with
                    // BorderStrokes.of(8).
                    BoxLayout.Box(androidx.compose.foundation.a_2.a(ClipModifiers.clip(androidx.compose.foundation.layout.a_2.a(androidx.compose.foundation.layout.e_2.e(ModifierCompanion.INSTANCE, 1.0f), 0.6666667f), BorderStrokes.of(8)), this.title, null, 6), composer7, 0);
                } else {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
