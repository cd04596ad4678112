/*
 * Captures every argument of one ChannelOverlay call so the channel overlay can be composed later
 * through the two-argument function interface. Those arguments are the channel, the current and
 * next programme, the status flags, the click, long-click and focus callbacks, the texts and the
 * modifier. invoke copies each field to a local, passes them on in the constructor's order, and
 * adds two flag values and the raw count.
 */
package thumbnail;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;
import he.Function0;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;
import w0.v_2;

public final class ProgrammeItemLambda implements Function2 {
    public final Channel channel;
    public final Programme current;
    public final Programme next;
    public final boolean isLive;
    public final boolean hasArchive;
    public final boolean isFavourite;
    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final boolean isSelected;
    public final boolean isFocused;
    public final Function0 onLongClick;
    public final Function0 onFocus;
    public final Modifier modifier;
    /**
     * index is not passed directly; it only feeds v_2.G to produce the second flags value.
     */
    public final int index;
    /**
     * count goes to ChannelOverlay unchanged as its last argument.
     */
    public final int count;

    public ProgrammeItemLambda(Channel channel, Programme current, Programme next, boolean isLive, boolean hasArchive, boolean isFavourite, Function0 onClick, String title, String subtitle, boolean isSelected, boolean isFocused, Function0 onLongClick, Function0 onFocus, Modifier modifier, int flags, int index, int count) {
        this.channel = channel;
        this.current = current;
        this.next = next;
        this.isLive = isLive;
        this.hasArchive = hasArchive;
        this.isFavourite = isFavourite;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.isSelected = isSelected;
        this.isFocused = isFocused;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.modifier = modifier;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; the second is only read as a Number and then
        // dropped.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first flags value comes from the constant 1, independent of any stored field.
        int changedFlags = v_2.G(1);
        // The locals follow ChannelOverlay's parameter order, with composer and both flags values
        // placed after modifier.
        Channel channel = this.channel;
        Programme current = this.current;
        Programme next = this.next;
        boolean isLive = this.isLive;
        boolean hasArchive = this.hasArchive;
        boolean isFavourite = this.isFavourite;
        Function0 onClick = this.onClick;
        String title = this.title;
        String subtitle = this.subtitle;
        boolean isSelected = this.isSelected;
        boolean isFocused = this.isFocused;
        Function0 onLongClick = this.onLongClick;
        Function0 onFocus = this.onFocus;
        Modifier modifier = this.modifier;
        int changedFlags2 = v_2.G(this.index);
        ChannelComposablesKt.ChannelOverlay(channel, current, next, isLive, hasArchive, isFavourite, onClick, title, subtitle, isSelected, isFocused, onLongClick, onFocus, modifier, composer, changedFlags, changedFlags2, this.count);
        return Unit.INSTANCE;
    }
}
