/*
 * Deferred recomposition call that re-invokes ChannelCard with every argument captured at
 * construction. These cover the channel, its title, progress, subtitle, favourite flag, icon,
 * chips, size and two actions.
 */
package app.ui.channels;

import ag.Action;
import ag.Function2;
import com.evvatra.brariren.data.database.model.Channel;
import i1.Modifier;
import java.util.List;
import mf.Unit;
import n1.ViewModelJob;
import app.slots.ComposeHelpers;
import app.slots.Composer;

public final class PlayerLambda implements Function2 {
    public final Channel channel;
    public final String title;
    public final Action onSelect;
    public final Modifier modifier;
    public final ViewModelJob focusJob;
    public final float width;
    public final float height;
    public final boolean layoutMode;
    public final Float progress;
    public final Integer itemId;
    public final String subtitle;
    public final boolean isFavorite;
    public final Action onClick;
    public final String subLabel;
    public final String icon;
    public final List chips;
    /**
     * changed and changed1 are converted separately in invoke. Only changed gets the low bit set
     * first.
     */
    public final int changed;
    public final int changed1;
    /**
     * defaults is forwarded without any changedFlags conversion.
     */
    public final int defaults;

    /**
     * Only references are stored. The chips list and the actions are held as given, so changes
     * made to them before invoke runs are what ChannelCard sees.
     */
    public PlayerLambda(Channel channel, String title, Action onSelect, Modifier modifier, ViewModelJob focusJob, float width, float height, boolean layoutMode, Float progress, Integer itemId, String subtitle, boolean isFavorite, Action onClick, String subLabel, String icon, List chips, int changed, int changed1, int defaults) {
        this.channel = channel;
        this.title = title;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.focusJob = focusJob;
        this.width = width;
        this.height = height;
        this.layoutMode = layoutMode;
        this.progress = progress;
        this.itemId = itemId;
        this.subtitle = subtitle;
        this.isFavorite = isFavorite;
        this.onClick = onClick;
        this.subLabel = subLabel;
        this.icon = icon;
        this.chips = chips;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The recomposition flags come only from the captured masks. The changedArg from the
        // caller is unboxed and then dropped.
        int flags = ComposeHelpers.changedFlags(this.changed | 1);
        int flags1 = ComposeHelpers.changedFlags(this.changed1);
        // Argument order must match ChannelCard exactly. Neighbours share types (two floats, two
        // Actions, several Strings), so a swap would still compile.
        ChannelCardComponents.ChannelCard(this.channel, this.title, this.onSelect, this.modifier, this.focusJob, this.width, this.height, this.layoutMode, this.progress, this.itemId, this.subtitle, this.isFavorite, this.onClick, this.subLabel, this.icon, this.chips, composer, flags, flags1, this.defaults);
        return Unit.INSTANCE;
    }
}
