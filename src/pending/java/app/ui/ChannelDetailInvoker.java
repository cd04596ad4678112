/*
 * Deferred call that, given a composer, renders ComposablesKt.ChannelDetailCard with fifteen
 * stored arguments and three bit masks. The constructor captures everything once. invoke does not
 * use the value of its flags argument and only adjusts the stored masks before forwarding them, so
 * every invocation draws the same card data.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.evvatra.brariren.data.database.model.Channel;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so it can be invoked as (composer, flags); the second argument must be an
 * Integer, or the cast in invoke throws.
 */
public final class ChannelDetailInvoker
implements Function2 {
    public final Channel channel;
    public final String title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final n1.r_2 focusRequester;
    public final float width;
    public final float height;
    public final boolean primaryFlag;
    public final Float score;
    public final Integer number;
    public final String secondaryText;
    public final boolean secondaryFlag;
    public final String detailText;
    public final String extraText;
    public final List items;
    /**
     * changed and changed1 are sent through w0.v_2.G in invoke; defaults is forwarded untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ChannelDetailInvoker(Channel channel, String title, Function0 onClick, Modifier modifier, n1.r_2 focusRequester, float width, float height, boolean primaryFlag, Float score, Integer number, String secondaryText, boolean secondaryFlag, String detailText, String extraText, List items, int changed, int changed1, int defaults) {
        this.channel = channel;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.width = width;
        this.height = height;
        this.primaryFlag = primaryFlag;
        this.score = score;
        this.number = number;
        this.secondaryText = secondaryText;
        this.secondaryFlag = secondaryFlag;
        this.detailText = detailText;
        this.extraText = extraText;
        this.items = items;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer)flags).getClass();
        // Only the first mask gets bit 0 forced on before the call, so changed 0x24 becomes 0x25;
        // changed1 goes through G as stored.
        int updatedFlags = w0.v_2.G(this.changed | 1);
        int updatedFlags1 = w0.v_2.G(this.changed1);
        // Arguments keep the constructor's order, with the caller's composer placed between items
        // and the three masks.
        ComposablesKt.ChannelDetailCard(this.channel, this.title, this.onClick, this.modifier, this.focusRequester, this.width, this.height, this.primaryFlag, this.score, this.number, this.secondaryText, this.secondaryFlag, this.detailText, this.extraText, this.items, (Composer)composer, updatedFlags, updatedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
