/*
 * Composable that draws the stored text in the theme's large label style. Its modifier is built by
 * the layout helper from the stored start and end padding together with the fixed values 16 and
 * 24.
 */
package app.playback4;

import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;

import app.slots.Composer;

import base.Unit;

import functions.ComposableFunction;

import text.TextStyleHolder;

import ui.Modifier;
import ui.ModifierCompanion;

public final class LabelTextComposable implements ComposableFunction {
    public final float startPadding;
    public final float endPadding;
    public final String text;

    public LabelTextComposable(String text, float startPadding, float endPadding) {
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.text = text;
    }

    /**
     * Only the second argument, the composer, is used. The theme typography is looked up through
     * that composer on each call, and only the text, modifier and style passed to Text come from
     * this object.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer $composer = (Composer) obj2;
        TextStyleHolder textStyle3 = MaterialTheme.INSTANCE.getTypography($composer, MaterialTheme.$stable).getLabelLarge();
        Modifier modifier7 = androidx.compose.foundation.layout.a_2.p(ModifierCompanion.INSTANCE, this.startPadding, 16, this.endPadding, 24);
        TextKt.Text__4IGK_g(this.text, modifier7, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle3, $composer,
                0, 0, 65532);
        return Unit.INSTANCE;
    }
}
