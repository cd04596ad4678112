/*
 * A composable body that renders a category panel with a fixed set of arguments captured at
 * construction. Each invocation forwards every field, in constructor order, to
 * ComposablesKt.CategoryPanel together with the composer it receives, so the panel always sees the
 * values this object was built with. The incoming changed argument is read and discarded; the
 * stored changed words are reworked on each call instead.
 */
package app.ui;

import java.util.List;
import java.util.Map;

import app.channels.ChannelGroup;

public final class ChannelGridLambda implements he.p_2 {
    public final String title;
    public final Integer selectedIndex;
    /**
     * The lists and the map are stored by reference and passed straight on, so changes their owner
     * makes show up on the next invocation.
     */
    public final List channels;
    public final List categories;
    public final Map metadata;
    public final boolean showHeader;
    public final boolean compact;
    public final ChannelGroup group;
    public final List favourites;
    public final he.l_2 onCategorySelected;
    public final int columns;
    public final int rows;
    public final int focusIndex;
    public final he.p_2 content;
    public final he.l_2 onChannelClick;
    public final he.l_2 onChannelFocus;
    public final he.a_2 onBack;
    public final he.a_2 onSearch;
    public final he.l_2 onFavouriteToggle;
    public final i1.u_2 modifier;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ChannelGridLambda(String title, Integer selectedIndex, List channels, List categories, Map metadata, boolean showHeader, boolean compact, ChannelGroup group, List favourites, he.l_2 onCategorySelected, int columns, int rows, int focusIndex, he.p_2 content, he.l_2 onChannelClick, he.l_2 onChannelFocus, he.a_2 onBack, he.a_2 onSearch, he.l_2 onFavouriteToggle, i1.u_2 modifier, int changed, int changed1, int defaults) {
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.channels = channels;
        this.categories = categories;
        this.metadata = metadata;
        this.showHeader = showHeader;
        this.compact = compact;
        this.group = group;
        this.favourites = favourites;
        this.onCategorySelected = onCategorySelected;
        this.columns = columns;
        this.rows = rows;
        this.focusIndex = focusIndex;
        this.content = content;
        this.onChannelClick = onChannelClick;
        this.onChannelFocus = onChannelFocus;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onFavouriteToggle = onFavouriteToggle;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 of the first word is forced on before G, e.g. 4 becomes 5; changed1 goes to G
        // untouched, and defaults is passed through as stored.
        int updatedChanged = w0.v_2.G(this.changed | 1);
        int updatedChanged1 = w0.v_2.G(this.changed1);
        // The argument order must match CategoryPanel's parameter list exactly; columns, rows and
        // focusIndex are three adjacent ints, so a swap among them would still compile.
        ComposablesKt.CategoryPanel(this.title, this.selectedIndex, this.channels, this.categories, this.metadata, this.showHeader, this.compact, this.group, this.favourites, this.onCategorySelected, this.columns, this.rows, this.focusIndex, this.content, this.onChannelClick, this.onChannelFocus, this.onBack, this.onSearch, this.onFavouriteToggle, this.modifier, composer, updatedChanged, updatedChanged1, this.defaults);
        return sd.b0_2.a;
    }
}
