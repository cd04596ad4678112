/*
 * Fills a lazy list with channel rows, choosing one of two item lists by the current sort order,
 * and optionally adds a header item drawn with the stored brush. invoke reads the selection index,
 * focus target, counts map and both callbacks once and passes them into the row content lambda, so
 * every row sees the same selection and handlers.
 */
package app.ui;

import e1.ComposableLambda;
import he.Function1;
import java.util.List;
import java.util.Map;
import sd.Unit;

public final class LazyListContent implements Function1 {

    public final app.channels.ChannelGroup sortOrder;
    public final List itemsByYear;
    public final List itemsByRating;
    public final boolean showHeader;
    public final int selectedIndex;
    public final n1.FocusTarget filter;
    public final Map counts;
    public final he.Function1 onSortChange;
    public final he.Function1 onItemClick;
    public final d0.ChannelListState lazyState;
    public final p1.Brush title;

    public LazyListContent(app.channels.ChannelGroup sortOrder, List itemsByYear, List itemsByRating, boolean showHeader, int i, n1.FocusTarget focusTarget, Map map, he.Function1 function1, he.Function1 function12, d0.ChannelListState lazyState, p1.Brush brush) {
        this.sortOrder = sortOrder;
        this.itemsByYear = itemsByYear;
        this.itemsByRating = itemsByRating;
        this.showHeader = showHeader;
        this.selectedIndex = i;
        this.filter = focusTarget;
        this.counts = map;
        this.onSortChange = function1;
        this.onItemClick = function12;
        this.lazyState = lazyState;
        this.title = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        d0.LazyListBuilder lazyListBuilder = (d0.LazyListBuilder) obj;
        lazyListBuilder.getClass();
        app.channels.ChannelGroup channelGroup = this.sortOrder;
        app.channels.ChannelGroup channelGroup2 = app.channels.ChannelGroup.BY_YEAR_RATING;
        int i = this.selectedIndex;
        n1.FocusTarget focusTarget = this.filter;
        Map map = this.counts;
        he.Function1 function1 = this.onSortChange;
        he.Function1 function12 = this.onItemClick;
        // Only BY_YEAR_RATING uses itemsByYear; any other sort order, including null, falls to
        // itemsByRating because the test is a reference comparison.
        if (channelGroup == channelGroup2) {
            androidx.media3.ui.compose.a_2 keyProvider = new androidx.media3.ui.compose.a_2(9);
            ScreenContent screenContent = new ScreenContent(1);
            List list = this.itemsByYear;
            // The year branch registers a content-type lambda as well as keys and rows, and builds
            // its row content without the list state; the count is the list size, so an empty list
            // adds no rows.
            lazyListBuilder.items(list.size(), new app.data.source.LambdaDispatcher(keyProvider, list, 6), new a0.ItemTypeLookup(screenContent, list, 2), new EntrySetView(list, 4), new ComposableLambda(1229287273, new ChannelRowContent(list, i, list, focusTarget, map, function1, function12), true));
        } else {
            androidx.media3.ui.compose.a_2 keyProvider2 = new androidx.media3.ui.compose.a_2(10);
            List list2 = this.itemsByRating;
            // The rating branch passes null for the content type and hands the row content the
            // list state instead.
            lazyListBuilder.items(list2.size(), new app.data.source.LambdaDispatcher(keyProvider2, list2, 7), null, new EntrySetView(list2, 5), new ComposableLambda(1229287273, new ChannelRowContent(list2, i, focusTarget, this.lazyState, map, function1, function12), true));
        }
        if (this.showHeader) {
            // The header is registered after the rows, and only when showHeader is true;
            // SectionContent case 0 draws it with the title brush.
            d0.LazyListBuilder.item$default(lazyListBuilder, 6, new ComposableLambda(-814760425, new SectionContent(this.title, 0), true));
        }
        return Unit.INSTANCE;
    }
}
