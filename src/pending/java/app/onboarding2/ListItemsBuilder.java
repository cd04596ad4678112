/*
 * Fills a lazy list with one entry per element of items. invoke receives the LazyListScope and
 * registers items.size() entries. Each entry is keyed through an ItemKeys built over the list and
 * typed by a ListItemAccessor, and its row is drawn by a ChannelItemContent composable that shares
 * the same list, seed and state. The two branches differ only in the constructor numbers passed to
 * these helpers and in the variant, 0 or 1, given to ChannelItemContent.
 */
package app.onboarding2;

import java.util.List;
import keys.ItemKeys;
import lang.Unit;
import app.ui.lambdas.LazyListScope;
import app.ui.ListItemAccessor;
import app.db.queries.QueryDispatcher;
import runtime.MutableState;

public final class ListItemsBuilder implements functions.Function1 {
    /**
     * 0 builds the rows with variant 0. Any other value falls to default and uses variant 1.
     */
    public final int branch;
    /**
     * Read for its size and handed to the key, type and content helpers, so all three see the same
     * list.
     */
    public final List items;
    public final long seed;
    /**
     * Passed unchanged to every ChannelItemContent row, so all rows share one state holder.
     */
    public final MutableState state;

    public ListItemsBuilder(final List items, final long seed, final MutableState state, final int branch) {
        this.branch = branch;
        this.items = items;
        this.seed = seed;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.branch) {
            case 0: {
                final LazyListScope lazyListScope = (LazyListScope)o;
                // Casts and null-checks the scope before use, so a wrong argument fails here
                // rather than inside items.
                lazyListScope.getClass();
                final QueryDispatcher queryDispatcher = new QueryDispatcher(12);
                final List items = this.items;
                final int size = items.size();
                final ItemKeys itemKeys = new ItemKeys(queryDispatcher, items, 3);
                final ListItemAccessor listItemAccessor = new ListItemAccessor(items, 13);
                final int variant = 0;
                final long seed = this.seed;
                final MutableState state = this.state;
                final ChannelItemContent channelItemContent = new ChannelItemContent(items, seed, state, variant);
                // Registers exactly as many entries as the list holds when invoke runs. An empty
                // list registers none, and neither helper is asked for a key.
                lazyListScope.items(size, itemKeys, listItemAccessor, new lambdas.ComposableLambda(-632812321, channelItemContent, true));
                break;
            }
            default: {
                final LazyListScope lazyListScope2 = (LazyListScope)o;
                lazyListScope2.getClass();
                final QueryDispatcher queryDispatcher2 = new QueryDispatcher(13);
                final List items2 = this.items;
                final int size2 = items2.size();
                final ItemKeys itemKeys2 = new ItemKeys(queryDispatcher2, items2, 4);
                final ListItemAccessor listItemAccessor2 = new ListItemAccessor(items2, 14);
                final int variant2 = 1;
                final long seed2 = this.seed;
                final MutableState state2 = this.state;
                final ChannelItemContent channelItemContent2 = new ChannelItemContent(items2, seed2, state2, variant2);
                // Same call as branch 0, but with variant 1 and the other set of helper numbers.
                lazyListScope2.items(size2, itemKeys2, listItemAccessor2, new lambdas.ComposableLambda(-632812321, channelItemContent2, true));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
