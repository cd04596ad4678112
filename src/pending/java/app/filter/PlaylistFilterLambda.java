/*
 * Two suspend lambdas over lists, picked by caseIndex, each called with a list, an extra argument
 * and a continuation. invoke stores the arguments in a fresh instance with the same index and runs
 * invokeSuspend at once. Case 0 takes a Playlist as the extra value and yields a map per item;
 * case 1 takes a list of strings and yields the matching tags.
 */
package app.filter;

import com.evvatra.brariren.data.database.model.Playlist;

import app.functions.Function3;

import app.common.StdlibHelpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tags.TaggedItem;

import app.core.Unit;

import app.collections.EmptyMaps;
import app.collections.IterableSizes;
import app.collections.MapSizes;

import app.coroutines.Continuation;

import app.coroutines.internal.SuspendLambda;

public final class PlaylistFilterLambda extends SuspendLambda implements Function3 {

    /**
     * Holds a nullable Playlist for case 0 or a List of strings for case 1, so its runtime type
     * depends on caseIndex.
     */
    public Object extra;

    public List items;
    public final int caseIndex;

    public PlaylistFilterLambda(int arity, int i, Continuation continuation) {
        super(arity, continuation);
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i2 = this.caseIndex;
        List list = (List) obj;
        switch (i2) {
            case 0:
                PlaylistFilterLambda playlistFilterLambda = new PlaylistFilterLambda(3, 0, (Continuation) obj3);
                playlistFilterLambda.items = list;
                playlistFilterLambda.extra = (Playlist) obj2;
                return playlistFilterLambda.invokeSuspend(Unit.INSTANCE);
            default:
                PlaylistFilterLambda playlistFilterLambda2 = new PlaylistFilterLambda(3, 1, (Continuation) obj3);
                playlistFilterLambda2.items = list;
                playlistFilterLambda2.extra = (List) obj2;
                return playlistFilterLambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Iterable iterable = (Iterable) this.items;
                Playlist playlist = (Playlist) this.extra;
                StdlibHelpers.throwOnFailure(obj);
                List<String> epgUrls = playlist != null ? playlist.getEpgUrls() : null;
                if (epgUrls == null) {
                    // A null playlist, or a playlist whose EPG URL list is null, yields the shared
                    // empty map rather than a new one.
                    return EmptyMaps.EMPTY;
                }
                // Sized for the item count, but never below 16 buckets
                Map<Object, Boolean> linkedHashMap = new LinkedHashMap<Object, Boolean>(Math.max(MapSizes.mapCapacity(IterableSizes.collectionSizeOrDefault(iterable, 10)), 16));
                for (Object next : iterable) {
                    // Each item maps to whether its URL is among the playlist's EPG URLs, in
                    // iteration order. An item repeated in the list keeps a single entry at its
                    // first position.
                    linkedHashMap.put(next, Boolean.valueOf(epgUrls.contains(((Playlist) next).getUrl())));
                }
                return linkedHashMap;
            default:
                Iterable iterable2 = (Iterable) this.items;
                List list = (List) this.extra;
                StdlibHelpers.throwOnFailure(obj);
                ArrayList arrayList = new ArrayList();
                for (Object next2 : iterable2) {
                    if (((TaggedItem) next2).tags.contains("subscription")) {
                        arrayList.add(next2);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                for (TaggedItem taggedItem : (ArrayList<TaggedItem>) arrayList) {
                    Iterator it = taggedItem.tags.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        // For each item tagged "subscription", takes the first of its tags, in the
                        // tag collection's order, that appears in the given list. For example,
                        // tags {subscription, news} with the list [news] add "news", and an item
                        // with no listed tag adds nothing.
                        if (list.contains((String) obj)) {
                            break;
                        }
                    }
                    String str = (String) obj;
                    if (str != null) {
                        arrayList2.add(str);
                    }
                }
                // The result is not deduplicated: two items that share a listed tag add it twice,
                // in item order.
                return arrayList2;
        }
    }
}
