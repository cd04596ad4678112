/*
 * Deferred call that draws ComposablesKt.ChannelPosterCard for one channel, using the stored click
 * callback, modifier and size and the composer it is invoked with. The flags argument is only cast
 * to Integer; what reaches the card is the stored changed mask with bit 0 set.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelTileInvoker
implements Function2 {
    public final Channel channel;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int changed;

    public ChannelTileInvoker(Channel channel, Function0 onClick, Modifier modifier, float width, float height, int changed) {
        this.channel = channel;
        this.onClick = onClick;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer)flags).getClass();
        // Setting bit 0 turns changed 0 into 1 and leaves an odd mask unchanged, so 5 stays 5.
        int updatedFlags = w0.v_2.G(this.changed | 1);
        ComposablesKt.ChannelPosterCard(this.channel, this.onClick, this.modifier, this.width, this.height, (Composer)composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
