/*
 * Deferred call that renders ComposablesKt.ContinueWatchingItem on the composer passed to invoke.
 * It uses a stored summary, two click callbacks, a modifier, a width, a channel and two strings.
 * The flags value is cast to Integer and otherwise unused, and the stored changed mask is sent
 * through w0.v_2.G with bit 0 set.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContinueWatchingInvoker
implements Function2 {
    public final ContinueWatchingSummary summary;
    public final Function0 onClick;
    /**
     * Second callback, forwarded right after onClick; ContinueWatchingItem receives the two in
     * this order.
     */
    public final Function0 onSecondaryClick;
    public final Modifier modifier;
    public final float width;
    public final Channel channel;
    public final String title;
    public final String subtitle;
    public final int changed;

    public ContinueWatchingInvoker(ContinueWatchingSummary summary, Function0 onClick, Function0 onSecondaryClick, Modifier modifier, float width, Channel channel, String title, String subtitle, int changed) {
        this.summary = summary;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.width = width;
        this.channel = channel;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer)flags).getClass();
        int updatedFlags = w0.v_2.G(this.changed | 1);
        // The composer argument must be a Composer, or this cast throws ClassCastException before
        // the item is drawn.
        ComposablesKt.ContinueWatchingItem(this.summary, this.onClick, this.onSecondaryClick, this.modifier, this.width, this.channel, this.title, this.subtitle, (Composer)composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
