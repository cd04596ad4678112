/*
 * Resolves which focus target should take the current selection. Mode 0 registers a selection
 * effect with the navigator that wraps a mode 1 copy of this object; mode 1 checks the
 * repository's current item ids and picks an entry from the entries list, returning
 * FocusTarget.DEFAULT whenever no match exists.
 */
package app.ui;

import he.Function1;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import n1.Navigator;
import sd.Unit;
import td.IterableUtils;
import td.ListUtils;
import w0.ComposeSlotKey;

public final class SelectedItemLookup implements Function1 {

    public final int mode;
    public final app.ui.lambdas.ChannelRepository stateHolder;
    public final int selectedId;
    public final List entries;

    public SelectedItemLookup(app.ui.lambdas.ChannelRepository channelRepository, int i, List list, int i2) {
        this.mode = i2;
        this.stateHolder = channelRepository;
        this.selectedId = i;
        this.entries = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Navigator navigator = (Navigator) obj;
                navigator.getClass();
                // The wrapped copy shares the repository, selected id and entries, and reads the
                // repository state only when it is invoked.
                navigator.registerEffect(new a0.SelectionEffect(1, new SelectedItemLookup(this.stateHolder, this.selectedId, this.entries, 1)));
                return Unit.INSTANCE;
            default:
                n1.SnapshotScope snapshotScope = (n1.SnapshotScope) obj;
                Object obj2 = this.stateHolder.state().items;
                // The ids of the current items go into a set so the checks below are plain
                // membership tests.
                ArrayList arrayList = new ArrayList(IterableUtils.sizeOrDefault((Iterable) obj2, 10));
                Iterator it = ((Iterable) obj2).iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((app.ui.lambdas.ChannelItem) it.next()).id));
                }
                Set set = ListUtils.toSet(arrayList);
                int i = this.selectedId;
                boolean zContains = set.contains(Integer.valueOf(i));
                List entries = this.entries;
                if (zContains) {
                    // The selected id is used directly as an index into entries: with ids {3, 5},
                    // selectedId 5 and four entries, getOrNull finds no index 5 and DEFAULT is
                    // returned.
                    n1.FocusTarget focusTarget = (n1.FocusTarget) ListUtils.getOrNull(i, entries);
                    return focusTarget != null ? focusTarget : n1.FocusTarget.DEFAULT;
                }
                // Fall back to the first item with a non-negative sort key, else the holder's current value
                Iterator it2 = ((Iterable) this.stateHolder.state().items).iterator();
                Object found = null;
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((app.ui.lambdas.ChannelItem) next).sortKey >= 0) {
                        found = next;
                        break;
                    }
                }
                app.ui.lambdas.ChannelItem channelItem = (app.ui.lambdas.ChannelItem) found;
                // When no item has a non-negative sort key, the id comes from the holder's current
                // value instead.
                int iCurrentValue = channelItem != null ? channelItem.id : ((ComposeSlotKey) this.stateHolder.dataSource.holder).currentValue();
                // The fallback id must also be among the current ids; otherwise DEFAULT is
                // returned without touching entries.
                if (!set.contains(Integer.valueOf(iCurrentValue))) {
                    return n1.FocusTarget.DEFAULT;
                }
                n1.FocusTarget focusTarget2 = (n1.FocusTarget) ListUtils.getOrNull(iCurrentValue, entries);
                return focusTarget2 != null ? focusTarget2 : n1.FocusTarget.DEFAULT;
        }
    }
}
