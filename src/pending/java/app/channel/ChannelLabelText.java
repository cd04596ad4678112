/*
 * Composable slot lambda that shows a fixed text in the theme's large label style. The text is
 * padded by the horizontal and vertical amounts given to the constructor.
 */
package app.channel;

import androidx.tv.material3.MaterialTheme;
import androidx.tv.material3.TextKt;

import he.Function3;

import i1.Modifier;

import s2.r0;

import sd.Unit;

import w0.Composer;

public final class ChannelLabelText implements Function3 {
    /**
     * Given as the horizontal inset when the padding modifier is built below; verticalPadding
     * fills the vertical position.
     */
    public final float horizontalPadding;
    public final float verticalPadding;
    public final String text;

    public ChannelLabelText(String text, float horizontalPadding, float verticalPadding) {
        this.text = text;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The style is read from the current MaterialTheme typography on every call, so a theme
        // change restyles the label.
        r0 labelLarge = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelLarge();
        Modifier padded = androidx.compose.foundation.layout.d_2.m(i1.r_2.a, this.horizontalPadding, 16, this.verticalPadding, 24);
        // Only the text, the padded modifier, the style and the composer are set here; every other
        // parameter is left at the value passed above.
        TextKt.Text__4IGK_g(this.text, padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelLarge, composer,
                0, 0, 65532);
        return Unit.INSTANCE;
    }
}
