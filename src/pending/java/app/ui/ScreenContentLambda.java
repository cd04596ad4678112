/*
 * Fills a lazy list scope from the stored items when its one-argument invoke receives a c0.h_2. It
 * clamps the stored index against the list. It then calls the scope's o with the list size, a key
 * lambda built over the list, a ListItemAccessor, and an e1.g_2 wrapping ChannelListItemContent.
 * That content gets the clamped index, the three callbacks, the six maps, the badges, the focus
 * requester and the state, so each item draws on the same shared values. invoke returns sd.b0_2.a.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScreenContentLambda implements he.l_2 {
    public final int index;
    public final List items;
    public final n1.r_2 focusRequester;
    public final Object subtitles;
    public final Object actions;
    public final Object previews;
    public final he.l_2 onCreate;
    public final Set badges;
    public final Object titles;
    public final Object expanded;
    public final Object navigator;
    public final he.l_2 onEdit;
    public final he.l_2 onDelete;
    public final w0.z0_2 state;

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 lazyListScope = (c0.h_2) obj;
        // getClass throws NullPointerException when the scope is null, before any list access.
        lazyListScope.getClass();
        List list = this.items;
        // Negative indices become -1, larger ones the last position
        int clampedIndex = this.index;
        if (clampedIndex < 0) {
            clampedIndex = -1;
        } else if (clampedIndex >= list.size()) {
            clampedIndex = list.size() - 1;
        }
        androidx.media3.ui.compose.a_2 keyLambda = new androidx.media3.ui.compose.a_2(5);
        int size = list.size();
        // The size passed is the full list size, not the clamped index, so clamping only affects
        // what ChannelListItemContent receives.
        lazyListScope.o(size, new b2.d0_2(keyLambda, list, 1), new ListItemAccessor(list, 0), new e1.g_2(-1091073711, new ChannelListItemContent(clampedIndex, this.onCreate, this.onEdit, this.onDelete, list, (Map) this.subtitles, (Map) this.actions, (Map) this.previews, (Map) this.titles, (Map) this.expanded, (Map) this.navigator, this.badges, this.focusRequester, this.state), true));
        return sd.b0_2.a;
    }

    /**
     * The six maps are kept as Object and cast back to Map in invoke, which matches the Map types
     * accepted here.
     */
    public ScreenContentLambda(int index, he.l_2 onCreate, he.l_2 onEdit, he.l_2 onDelete, List items, Map subtitles, Map actions, Map previews, Map titles, Map expanded, Map navigator, Set badges, n1.r_2 focusRequester, w0.z0_2 state) {
        this.index = index;
        this.onCreate = onCreate;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.items = items;
        this.subtitles = subtitles;
        this.actions = actions;
        this.previews = previews;
        this.titles = titles;
        this.expanded = expanded;
        this.navigator = navigator;
        this.badges = badges;
        this.focusRequester = focusRequester;
        this.state = state;
    }
}
