/*
 * Fills the scope passed to invoke with one row per item and, when a view-all action exists, a
 * trailing view-all entry. invoke clamps the selected index, then builds a key provider, an item
 * getter and a ChannelItemLambda over the same list, and hands them to the scope in one call to o.
 * The maps kept in Object fields are cast back to Map only when the row lambda is built.
 */
package app.ui.channels;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListSectionContent implements ag.k {
    public final int index;
    public final List items;
    public final ag.a_2 onViewAll;
    public final String title;
    public final n1.r_2 navigator;
    public final Object tiles;
    public final Object badges;
    public final Object labels;
    public final ag.k onSelect;
    public final Set expanded;
    public final Object thumbnails;
    public final Object logos;
    public final Object progress;
    public final ag.k onFocus;
    public final ag.k onBack;
    public final w0.y0_2 focusState;
    public final int maxItems;

    public ListSectionContent(int i, List list, ag.a_2 action, String str, n1.r_2 focusRequester, Map map, Map map2, Map map3, ag.k function1, Set set, Map map4, Map map5, Map map6, ag.k function12, ag.k function13, w0.y0_2 settableValue, int i2) {
        this.index = i;
        this.items = list;
        this.onViewAll = action;
        this.title = str;
        this.navigator = focusRequester;
        this.tiles = map;
        this.badges = map2;
        this.labels = map3;
        this.onSelect = function1;
        this.expanded = set;
        this.thumbnails = map4;
        this.logos = map5;
        this.progress = map6;
        this.onFocus = function12;
        this.onBack = function13;
        this.focusState = settableValue;
        this.maxItems = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 lazyListScope = (c0.h_2) obj;
        int i = this.index;
        List list = this.items;
        // clamp the selected index to the list bounds
        if (i < 0) {
            i = -1;
        } else if (i >= list.size()) {
            i = list.size() - 1;
        }
        androidx.media3.ui.compose.a_2 keySelector = new androidx.media3.ui.compose.a_2(6);
        int size = list.size();
        b2.c0_2 contentKeyProvider = new b2.c0_2(keySelector, list, 5);
        ListItemGetter itemGetter = new ListItemGetter(list, 0);
        ChannelItemLambda channelItemLambda = new ChannelItemLambda(list, i, this.navigator, (Map) this.tiles, (Map) this.badges, (Map) this.labels, this.onSelect, this.expanded, (Map) this.thumbnails, (Map) this.logos, (Map) this.progress, this.onFocus, this.onBack, this.focusState);
        e1.h_2 itemContent = new e1.h_2(-1091073711, channelItemLambda, true);
        // size comes from the same list that the provider, getter and row lambda hold, so the
        // count and the items they index stay in step.
        lazyListScope.o(size, contentKeyProvider, itemGetter, itemContent);
        String str = this.title;
        ag.a_2 action = this.onViewAll;
        // With a null onViewAll no trailing entry is added. Otherwise its key is built from
        // "view_all_" and the title, and maxItems and the action go to HomeScreenContent.
        if (action != null) {
            String concat = l0.f_2.p("view_all_", str);
            HomeScreenContent viewAllContent = new HomeScreenContent(this.maxItems, action);
            c0.h_2.n(lazyListScope, concat, new e1.h_2(54485273, viewAllContent, true), 2);
        }
        return mf.d0_2.a;
    }
}
