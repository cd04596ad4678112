/*
 * Placeholder content painted with one shared Brush, with mode choosing the shape. Mode 0 draws a
 * ShimmerRow whose size value depends on the item index. Modes 1 and 2 draw a ShimmerPoster. Mode
 * 3 renders a rounded(4) clipped box. Any other mode renders a rounded(8) clipped box inside a
 * grid item. Each branch checks its change flags and either draws or lets the composer skip the
 * group.
 */
package app.home3;

import app.slots.ComposerImpl;
import app.slots.Composer;
import boxes.BoxMeasurePolicy;
import functions.ComposeItemContent;
import graphics.Brush;
import grid.GridItemScope;
import lazy.BoxScope;
import modifiers.CoroutineLauncher;
import runtime.Unit;
import shapes.Shapes;
import ui.ModifierCompanion;

public final class ComposableContentLambda implements ComposeItemContent {
    /**
     * Values 0 to 3 pick the list-item branches, and any other value takes the grid-item default,
     * which expects a GridItemScope.
     */
    public final int mode;
    public final Brush brush;

    public ComposableContentLambda(Brush brush, int mode) {
        this.mode = mode;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.mode) {
            case 0:
                BoxScope boxScope = (BoxScope) obj;
                int index = ((Integer) obj2).intValue();
                Composer composer = (Composer) obj3;
                int changed = ((Integer) obj4).intValue();
                boxScope.getClass();
                // Only mode 0 uses the index, so only here are its change bits (16 same, 32
                // different) requested. For example, changed = 0 with a new index gives flags =
                // 32.
                int flags = (changed & 48) == 0 ? changed | (((ComposerImpl) composer).changedInt(index) ? 32 : 16) : changed;
                // The masked value equals 144, allowing a skip, only when the index is flagged
                // same (16), bit 128 is set and the force bit 1 is clear.
                if (((ComposerImpl) composer).shouldExecute(flags & 1, (flags & 145) != 144)) {
                    // Index 0 gives 200, 1 gives 160, 2 gives 240, and any other index gives 180.
                    // Index 3, for example, falls through to 180.
                    float f = index != 0 ? index != 1 ? index != 2 ? 180 : 240 : 160 : 200;
                    HomeScreenKt.ShimmerRow(this.brush, f, (ComposerImpl) composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                BoxScope boxScope2 = (BoxScope) obj;
                ((Integer) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int changed2 = ((Integer) obj4).intValue();
                boxScope2.getClass();
                // This branch ignores the index, so the mask is only 129: bit 128 and the force
                // bit.
                if (((ComposerImpl) composer2).shouldExecute(changed2 & 1, (changed2 & 129) != 128)) {
                    HomeScreenKt.ShimmerPoster(this.brush, null, (ComposerImpl) composer2, 0);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                BoxScope boxScope3 = (BoxScope) obj;
                ((Integer) obj2).intValue();
                Composer composer3 = (Composer) obj3;
                int changed3 = ((Integer) obj4).intValue();
                boxScope3.getClass();
                if (((ComposerImpl) composer3).shouldExecute(changed3 & 1, (changed3 & 129) != 128)) {
                    HomeScreenKt.ShimmerPoster(this.brush, null, (ComposerImpl) composer3, 0);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                BoxScope boxScope4 = (BoxScope) obj;
                ((Integer) obj2).intValue();
                Composer composer4 = (Composer) obj3;
                int changed4 = ((Integer) obj4).intValue();
                boxScope4.getClass();
                if (((ComposerImpl) composer4).shouldExecute(changed4 & 1, (changed4 & 129) != 128)) {
                    // The full-width modifier is passed through d_2.g with 56, clipped to
                    // rounded(4), and painted with the brush through a_2.a before BoxMeasurePolicy
                    // renders it.
                    BoxMeasurePolicy.render(androidx.compose.foundation.a_2.a(CoroutineLauncher.clip(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 1.0f), 56), Shapes.rounded(4)), this.brush, null, 6), (ComposerImpl) composer4, 0);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // The cast requires a GridItemScope, so this branch throws ClassCastException if
                // given the BoxScope used by the other modes.
                GridItemScope gridItemScope = (GridItemScope) obj;
                ((Integer) obj2).intValue();
                Composer composer5 = (Composer) obj3;
                int changed5 = ((Integer) obj4).intValue();
                gridItemScope.getClass();
                if (((ComposerImpl) composer5).shouldExecute(changed5 & 1, (changed5 & 129) != 128)) {
                    // The chain is like mode 3's but uses a_2.e with 0.6666667f and rounded(8)
                    // corners.
                    BoxMeasurePolicy.render(androidx.compose.foundation.a_2.a(CoroutineLauncher.clip(androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.d_2.e(ModifierCompanion.INSTANCE, 1.0f), 0.6666667f, false), Shapes.rounded(8)), this.brush, null, 6), (ComposerImpl) composer5, 0);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
