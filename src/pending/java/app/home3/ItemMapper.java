/*
 * A single Function1 whose behaviour is chosen by $t, which is fixed at construction. Each case
 * casts its argument to one expected type. It then either returns a key or label taken from that
 * value, or performs a side effect and returns Unit. ListSectionBuilder creates instances with $t
 * set to 12, 13, 15 and 16 and uses them as per-item selectors for lazy lists. An argument of a
 * type other than the one the chosen case casts to throws ClassCastException.
 */
package app.home3;

import animation.AnimatedVisibilityDefaults;
import animation.TransitionScope;
import animationspecs.AnimationSpecs;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.database.model.Profile;
import factories.Factory;
import flow.FlowItem;
import functions.Function1;
import app.home.HomeViewModel;
import json.ConfigOptions;
import json.ElementAdapter;
import json.JsonValue;
import jsonformat.JsonStrings;
import lang.Pair;
import lang.Unit;
import layout.PlacementScope;
import navigation.NavTarget;
import navigation.Navigator;
import player.Playable;
import player.PlayerImpl;
import registry.TypeRegistry;
import app.search.SearchResult;
import theme.ThemeMode;

import java.util.Map;

public final class ItemMapper
        implements Function1 {

    /**
     * Selects the branch; values outside 0 to 26 fall to the default branch.
     */
    public final int $t;

    /**
     * This constructor always selects case 8, the theme-mode handler, whatever view model is
     * passed.
     */
    public ItemMapper(HomeViewModel homeViewModel) {
        this.$t = 8;

    }

    // $t selects which of the bundled lambda bodies runs
    @Override
    public final Object invoke(Object classId) {
        switch (this.$t) {
            // Cases 0 to 3 each set the player volume to 0.6, so the argument must be a
            // PlayerImpl.
            case 0:
                Playable uri = (Playable) classId;
                ((PlayerImpl) uri).setVolume(0.6f);
                return Unit.INSTANCE;
            case 1:
                Playable it = (Playable) classId;
                ((PlayerImpl) it).setVolume(0.6f);

                return Unit.INSTANCE;
            case 2:
                Playable fragment = (Playable) classId;
                ((PlayerImpl) fragment).setVolume(0.6f);
                return Unit.INSTANCE;
            case 3:
                Playable viewModel = (Playable) classId;
                ((PlayerImpl) viewModel).setVolume(0.6f);
                return Unit.INSTANCE;
            case 4:
                ProviderEpgSource source = (ProviderEpgSource) classId;
                // Prefixes the EPG URL, so an epgUrl of "x" gives "provider_x"; a null epgUrl
                // makes concat throw NullPointerException.
                return "provider_".concat(source.epgUrl);
            case 5:
                Playlist p = (Playlist) classId;
                return p.getUrl();
            case 6:
                GroupItem m = (GroupItem) classId;
                return m.getGroupName();
            case 7:
                Profile m1 = (Profile) classId;
                return m1.getId();
            case 8:
                // The string "system" maps straight to ThemeMode.SYSTEM, and any other string goes
                // through ThemeMode.fromValue.
                String p06 = (String) classId;
                ThemeMode mode2;
                if (p06.equals("system")) {
                    mode2 = ThemeMode.SYSTEM;
                } else {
                    mode2 = ThemeMode.fromValue(p06);
                }
                i.r_2.m(mode2);
                return Unit.INSTANCE;
            case 9:
                ((Boolean) classId).booleanValue();
                return Unit.INSTANCE;
            case 10:
                TransitionScope it2 = (TransitionScope) classId;
                // Builds the enter transition from a tween whose first argument is 150, while case
                // 11 builds the exit transition from one with 100.
                return AnimatedVisibilityDefaults.enterTransition(AnimationSpecs.tween$default(150, 0, null, 6), 2);
            case 11:
                TransitionScope it3 = (TransitionScope) classId;
                return AnimatedVisibilityDefaults.exitTransition(AnimationSpecs.tween$default(100, 0, null, 6), 2);
            case 12:
                Pair<String, String> p18 = (Pair<String, String>) classId;
                // Cases 12, 14 and 15 return the pair's first element as is, which may be null.
                return p18.first;
            case 13:
                Pair<String, String> p17 = (Pair<String, String>) classId;
                String first2 = p17.first;
                // Cases 13 and 16 substitute "off" when the first element is null, so their result
                // is never null.
                String second2 = first2 == null ? "off" : first2;
                return second2;
            case 14:
                Pair<String, String> p16 = (Pair<String, String>) classId;
                return p16.first;
            case 15:
                Pair<String, String> p15 = (Pair<String, String>) classId;
                return p15.first;
            case 16:
                Pair<String, String> p14 = (Pair<String, String>) classId;
                String first = p14.first;
                String second1 = first == null ? "off" : first;
                return second1;
            case 17:
                Navigator n = (Navigator) classId;
                // Sends the navigator to NavTarget.DEFAULT.
                n.navigate(NavTarget.DEFAULT);
                return Unit.INSTANCE;
            case 18:
                SearchResult o = (SearchResult) classId;
                // Returns the id of the result's channel; cases 21 to 23 return the id of a
                // Channel argument directly.
                return o.channel.getId();
            case 19:
                ConfigOptions $this$deferredObject = (ConfigOptions) classId;
                return Unit.INSTANCE;
            case 20:
                ConfigOptions $this$deferredObject$iv1 = (ConfigOptions) classId;
                // Case 19 leaves the options untouched, while case 20 turns enabled on.
                $this$deferredObject$iv1.enabled = true;
                return Unit.INSTANCE;
            case 21:
                Channel ch = (Channel) classId;
                return ch.getId();
            case 22:
                Channel ch4 = (Channel) classId;
                return ch4.getId();
            case 23:
                Channel ch3 = (Channel) classId;
                return ch3.getId();
            case 24:
                TypeRegistry $this$useNesting = (TypeRegistry) classId;
                // Registers one ElementAdapter for each of the five JSON element names, each built
                // on a Factory with ids 24 to 28 in order.
                $this$useNesting.register(new ElementAdapter(new Factory(24)), "JsonPrimitive");
                $this$useNesting.register(new ElementAdapter(new Factory(25)), "JsonNull");
                $this$useNesting.register(new ElementAdapter(new Factory(26)), "JsonLiteral");
                $this$useNesting.register(new ElementAdapter(new Factory(27)), "JsonObject");
                $this$useNesting.register(new ElementAdapter(new Factory(28)), "JsonArray");
                return Unit.INSTANCE;
            case 25:
                Map.Entry entry = (Map.Entry) classId;
                String key = (String) entry.getKey();
                JsonValue value = (JsonValue) entry.getValue();
                StringBuilder builder = new StringBuilder();
                // Produces a JSON member written as the quoted key, a colon, then the value's
                // toString. For example, key a and a value printing as 1 give "a":1.
                JsonStrings.printQuoted(builder, key);
                return builder
                        .append(':')
                        .append(value)
                        .toString();
            case 26:
                PlacementScope place = (PlacementScope) classId;
                return Unit.INSTANCE;
            default:
                // Returns the argument unchanged, cast to FlowItem.
                return (FlowItem) classId;
        }
    }

    public ItemMapper(int index) {
        this.$t = index;
    }
}
