/*
 * Packs three different zero-argument actions into one class, chosen by the kind each constructor
 * sets and dispatched by the switch in invoke. Kinds 0 and 1 both build a per-key category
 * grouping with ProfileComposablesKt.groupCategories, pass it to the stored handler and then run
 * the stored action; kind 0 also logs the size of each group. Kind 2 asks the view model's channel
 * repository for paged channels and returns that result instead of sd.b0_2.a. The seven fields are
 * untyped slots whose contents depend on kind, so each branch casts them back to the types its
 * constructor stored.
 */
package app.home3;

import android.util.Log;
import app.data.store.Catalog;
import app.data.stream.PlaylistViewModel;
import app.repository.channel.ChannelRepository2;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CategorySaveAction implements he.a_2 {
    public final int kind;
    public final Object handler;
    public final Object action;
    public final boolean flag;
    public final Object source;
    public final Object extra;
    public final Object state;

    public CategorySaveAction(he.l_2 function1, he.a_2 clickAction, boolean z, Map map, Map map2, w0.z0_2 mutableState) {
        this.kind = 1;
        this.handler = function1;
        this.action = clickAction;
        this.flag = z;
        this.source = map;
        this.extra = map2;
        this.state = mutableState;
    }

    /**
     * Takes the same values as the kind 1 constructor in a different parameter order, but stores
     * them in the same fields, so both branches read source and extra the same way.
     */
    public CategorySaveAction(Map map, he.l_2 function1, he.a_2 clickAction, boolean z, Map map2, w0.z0_2 mutableState) {
        this.kind = 0;
        this.source = map;
        this.handler = function1;
        this.action = clickAction;
        this.flag = z;
        this.extra = map2;
        this.state = mutableState;
    }

    public CategorySaveAction(PlaylistViewModel playlistViewModel, String str, String str2, String str3, Catalog catalog, boolean z) {
        this.kind = 2;
        this.source = playlistViewModel;
        // For kind 2 the three strings land in extra, handler and action in that order, which is
        // the order in which pagingChannels receives them.
        this.extra = str;
        this.handler = str2;
        this.action = str3;
        this.state = catalog;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Map map = (Map) this.source;
                he.l_2 function1 = (he.l_2) this.handler;
                he.a_2 clickAction = (he.a_2) this.action;
                Map map2 = (Map) this.extra;
                w0.z0_2 mutableState = (w0.z0_2) this.state;
                LinkedHashMap selection = ProfileComposablesKt.groupCategories(this.flag, map, map2, mutableState);
                Map sizes = new LinkedHashMap<>(td.z_2.c0(selection.size()));
                // Reduces each group to its size for the log line only; e.g. a selection
                // {A=[x,y,z], B=[]} logs {A=3, B=0}, while the selection itself is passed on
                // unchanged.
                for (Map.Entry entry : (Set<Map.Entry>) selection.entrySet()) {
                    sizes.put(entry.getKey(), ((Set) entry.getValue()).size());
                }
                Set keys = map.keySet();
                // The state value must be a Set: anything else throws ClassCastException here, and
                // null throws NullPointerException, both before the handler runs.
                int selectedCount = ((Set) mutableState.getValue()).size();
                Log.d("CategorySave", "buildPerProviderSelection: " + sizes + " playlistCategoryGroups.keys=" + keys + " selectedCategories=" + selectedCount);
                function1.invoke(selection);
                // The handler has already received the grouping when the action is invoked.
                clickAction.invoke();
                return sd.b0_2.a;
            }
            case 1:
                ((he.l_2) this.handler).invoke(ProfileComposablesKt.groupCategories(this.flag, (Map) this.source, (Map) this.extra, (w0.z0_2) this.state));
                ((he.a_2) this.action).invoke();
                return sd.b0_2.a;
            default:
                return ((ChannelRepository2) ((PlaylistViewModel) this.source).playlistRepository).pagingChannels((String) this.extra, (String) this.handler, (String) this.action, (Catalog) this.state, this.flag);
        }
    }
}
