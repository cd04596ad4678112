/*
 * Adapts either a channel card or a text filter chip to a two-argument composable lambda, with the
 * variant fixed by whichever constructor was used. Variant 0 renders
 * ChannelComposables.ChannelCard with the channel, number, selection flag, click action and
 * modifier. Variant 1 renders SearchScreenKt.filterChip with the label text, passing number as its
 * last argument.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;

import app.keyboard.SearchScreenKt;
import he.Function0;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;

public final class EpgItemContent implements Function2 {
    // Selects which of the merged content bodies runs.
    public final int variant;
    public final Object item;
    public final int number;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;

    /**
     * This Channel form is always variant 0, so item holds a Channel.
     */
    public EpgItemContent(Channel channel, int number, boolean selected, Function0 onClick, Modifier modifier, int i) {
        this.variant = 0;
        this.item = channel;
        this.number = number;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.variant) {
            case 0:
                Channel channel = (Channel) this.item;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The incoming int is read, but the flags come from w0.v_2.G(1), so every call
                // passes the same value.
                i = w0.v_2.G(1);
                ChannelComposables.ChannelCard(channel, this.number, this.selected, this.onClick, this.modifier, composer, i);
                return Unit.INSTANCE;
            default:
                String str = (String) this.item;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                i = w0.v_2.G(1);
                SearchScreenKt.filterChip(str, this.selected, this.onClick, this.modifier, composer2, i, this.number);
                return Unit.INSTANCE;
        }
    }

    /**
     * This String form is always variant 1, so item holds a String, and its last argument becomes
     * number.
     */
    public EpgItemContent(String str, boolean selected, Function0 onClick, Modifier modifier, int i, int number) {
        this.variant = 1;
        this.item = str;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.number = number;
    }
}
