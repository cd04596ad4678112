/*
 * Packs three actions into one Function0, with the constructor choosing the action through mode.
 * Modes 0 and 1 call filterSelectedCategories with showAll, the two maps and the selection state,
 * pass the result to onSelect and then call onDone. Mode 0 also logs how many categories each
 * provider kept. Mode 2 forwards the stored view model, strings, EPG mode and flag to the channel
 * repository's pagingByPlaylist and returns that call's result.
 */
package app.playlist.ui;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CategorySaveAction implements ag.Function0 {
    public final int mode;
    /**
     * The Object fields change meaning with mode. In mode 2, groups holds the PlaylistViewModel,
     * providerMap, onSelect and onDone hold strings, and selectedState holds the EPG mode, so
     * every cast in invoke must match the mode.
     */
    public final Object groups;
    public final Object onSelect;
    public final boolean showAll;
    public final Object providerMap;
    public final Object onDone;
    public final Object selectedState;

    public CategorySaveAction(Map hashMap, ag.Function1 function1, ag.Function0 action, boolean z, Map map, w0.y0_2 settableValue) {
        this.mode = 0;
        this.groups = hashMap;
        this.onSelect = function1;
        this.onDone = action;
        this.showAll = z;
        this.providerMap = map;
        this.selectedState = settableValue;
    }

    public CategorySaveAction(app.playlist.PlaylistViewModel playlistViewModel, String str, String str2, String str3, app.flow3.EpgMode epgMode, boolean z) {
        this.mode = 2;
        this.groups = playlistViewModel;
        this.providerMap = str;
        this.onSelect = str2;
        this.onDone = str3;
        this.selectedState = epgMode;
        this.showAll = z;
    }

    /**
     * Parameters come in a different order than in the mode-0 constructor: here the first Map
     * becomes groups and the second becomes providerMap.
     */
    public CategorySaveAction(ag.Function1 function1, ag.Function0 action, boolean z, Map map, Map map2, w0.y0_2 settableValue) {
        this.mode = 1;
        this.onSelect = function1;
        this.onDone = action;
        this.showAll = z;
        this.groups = map;
        this.providerMap = map2;
        this.selectedState = settableValue;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // filtered is computed once and then used for both the log and onSelect.
                LinkedHashMap filtered = ProfileScreensKt.filterSelectedCategories(this.showAll, (Map) this.groups, (Map) this.providerMap,
                        (w0.y0_2) this.selectedState);
                // Per-provider count of selected categories, for logging only
                Map mapCapacity = new LinkedHashMap(nf.a0_2.W(filtered.size()));
                // Each value of the filtered map is cast to Set, and its size is the logged count;
                // a provider mapped to three names logs 3.
                for (Map.Entry entry : (Set<Map.Entry>) filtered.entrySet()) {
                    mapCapacity.put(entry.getKey(), Integer.valueOf(((Set) entry.getValue()).size()));
                }
                Set keys = ((Map) this.groups).keySet();
                int size = ((Set) ((w0.y0_2) this.selectedState).getValue()).size();
                Log.d("CategorySave", "buildPerProviderSelection: " + mapCapacity + " playlistCategoryGroups.keys=" + keys
                        + " selectedCategories=" + size);
                ((ag.Function1) this.onSelect).invoke(filtered);
                ((ag.Function0) this.onDone).invoke();
                return mf.Unit.INSTANCE;
            // Works like mode 0 without the logging: onSelect receives the filtered map before
            // onDone is called.
            case 1:
                ((ag.Function1) this.onSelect).invoke(ProfileScreensKt.filterSelectedCategories(this.showAll, (Map) this.groups, (Map) this.providerMap,
                        (w0.y0_2) this.selectedState));
                ((ag.Function0) this.onDone).invoke();
                return mf.Unit.INSTANCE;
            // Any mode other than 0 or 1 lands here; only the view-model constructor sets mode 2.
            default:
                return ((app.channel2.ChannelRepository) ((app.playlist.PlaylistViewModel) this.groups).channelRepository).pagingByPlaylist(
                        (String) this.providerMap,
                        (String) this.onSelect,
                        (String) this.onDone,
                        (app.flow3.EpgMode) this.selectedState,
                        this.showAll
                );
        }
    }
}
