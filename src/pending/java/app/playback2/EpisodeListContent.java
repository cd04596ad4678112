/*
 * Builds the body of a lazy episode list. Given a ComposeScope, it registers as many items as the
 * episode list holds, passing two helper functions built over that same list. A
 * SeasonGridItemContent renderer shares the captured show-cover flag, cover map, progress map,
 * selected index and onSelect callback.
 */
package app.playback2;

import java.util.List;
import java.util.Map;

import app.composition.ComposableLambda;
import app.coroutines2.CallbackFunction;
import app.functions.Function1;
import app.home2.FieldUpdater;
import app.lang.Unit;
import app.lazy.ComposeScope;
import app.ui.channels.ListItemGetter;

public final class EpisodeListContent implements Function1 {
    public final List episodes;
    public final boolean showCover;
    public final Map covers;
    public final Map progress;
    public final int index;
    public final Function1 onSelect;

    public EpisodeListContent(List episodes, boolean showCover, Map covers, Map progress, int index, Function1 onSelect) {
        this.episodes = episodes;
        this.showCover = showCover;
        this.covers = covers;
        this.progress = progress;
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override  // app.functions.Function1
    public final Object invoke(Object obj) {
        ComposeScope composeScope = (ComposeScope) obj;
        composeScope.getClass();
        FieldUpdater fieldUpdater = new FieldUpdater(15); final List list1 = this.episodes;
        // The size is taken once, at this call. An empty list passes a count of 0 to items.
        final int size = list1.size(); CallbackFunction callbackFunction = new CallbackFunction(fieldUpdater, list1, 3);
        ListItemGetter listItemGetter = new ListItemGetter(list1, 6);
        // The row renderer is wrapped in a ComposableLambda with a fixed key before the scope
        // receives it.
        SeasonGridItemContent seasonGridItemContent = new SeasonGridItemContent(list1, this.showCover, this.covers, this.progress, this.index, this.onSelect);
        composeScope.items(size, callbackFunction, listItemGetter, new ComposableLambda(-632812321, seasonGridItemContent, true));
        return Unit.INSTANCE;
    }
}
