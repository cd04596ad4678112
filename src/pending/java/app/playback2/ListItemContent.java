/*
 * Per-item composable body with two modes, chosen by which constructor ran. Mode 0 draws a channel
 * card for the channel at the given index, with poster, rating and year from a metadata map, a
 * focus callback built from the index, a focus requester on the first item, and a click that
 * passes the channel to a callback. Mode 1 draws a home-section card for a profile preference,
 * using its 1-based position and the move and toggle actions computed against the live section
 * list in sharedState. Both modes keep their callbacks in remembered slots and rebuild each one
 * when its compared inputs change.
 */
package app.playback2;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import app.data.query.ProfileTypeUpdateLambda;
import app.focus.ViewModelJob;
import app.lists.ChannelCategory;
import app.metadata.StringFormatter;
import app.playlist.ui.HomeSectionToggle;
import app.playlist.ui.ProfileScreensKt;
import app.playlist.ui.SectionMoveUpDownAction;
import app.playlist.ui.ToggleValueAction;
import app.slots.ComposerConstants;
import app.slots.ComposerStateKey;
import app.ui.channels.ChannelCardComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import tmdb.TmdbMetadata;

import java.util.List;
import java.util.Map;

public final class ListItemContent implements Function4 {

    public final int variant;

    public final List items;

    /**
     * Holds the metadata Map in mode 0 and the value passed as scope in mode 1; the next two
     * fields also change type by mode, so each branch must cast them as its own constructor stored
     * them.
     */
    public final Object mapOrScope;

    public final Object focusOrListState;

    public final Object callbackOrSelectedState;

    /**
     * Holds the focused-index state in mode 0, and in mode 1 the live section list that positions
     * and move limits are computed from.
     */
    public final MutableState sharedState;

    /**
     * Sets mode 1, keeping channelCategory as the list state that invoke compares and hands to
     * both move actions.
     */
    public ListItemContent(List list, pg.c0_2 scope, ChannelCategory channelCategory, MutableState sectionsState, MutableState selectedIndexState) {
        this.variant = 1;
        this.items = list;
        this.mapOrScope = scope;
        this.focusOrListState = channelCategory;
        this.sharedState = sectionsState;
        this.callbackOrSelectedState = selectedIndexState;
    }

    /**
     * Sets mode 0; function1 later receives the clicked channel through ChannelClickAction variant
     * 0.
     */
    public ListItemContent(List list, Map map, ViewModelJob viewModelJob, Function1 function1, MutableState focusedIndexState) {
        this.variant = 0;
        this.items = list;
        this.mapOrScope = map;
        this.focusOrListState = viewModelJob;
        this.callbackOrSelectedState = function1;
        this.sharedState = focusedIndexState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Modifier focusModifier;
        switch (this.variant) {
            case 0:
                c0.c_2 itemScope = (c0.c_2) obj;
                int index = ((Number) obj2).intValue();
                ComposerImpl composer = (ComposerImpl) obj3;
                int flags = ((Number) obj4).intValue();
                itemScope.getClass();
                // If the caller's flags say nothing about the index (bits 4 and 5 both clear), the
                // index is compared here and 32 (changed) or 16 (unchanged) is folded in.
                if ((flags & 0x30) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                // The second argument is false only when the masked flags equal 0x90; for example,
                // flags 0 become 16 after the index check, and 16 & 0x91 is 16, so the argument
                // stays true.
                if (!composer.P(flags & 1, (flags & 0x91) != 144)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The index must lie within items, because List.get throws for an index outside
                // it.
                Channel channel = (Channel) this.items.get(index);
                // Without metadata for this channel, poster, rating and year are all passed as
                // null.
                TmdbMetadata tmdbMetadata = (TmdbMetadata) StringFormatter.lookup(channel, (Map) this.mapOrScope);
                String posterUrl = tmdbMetadata != null ? tmdbMetadata.posterUrl : null;
                Float rating = tmdbMetadata != null ? Float.valueOf(tmdbMetadata.rating) : null;
                Integer year = tmdbMetadata != null ? tmdbMetadata.year : null;
                Modifier sizedModifier = androidx.compose.foundation.layout.d_2.r(Modifier.Companion, 100);
                // True exactly when the index was reported changed, which rebuilds the focus
                // callback so that it carries the new index.
                boolean indexChanged = (flags & 112) == 32;
                Object remembered = composer.rememberedValue();
                ComposerStateKey empty = ComposerConstants.EMPTY;
                if (indexChanged || remembered == empty) {
                    remembered = new ProfileTypeUpdateLambda(index, this.sharedState, 2);
                    composer.updateRememberedValue(remembered);
                }
                Function1 onFocusChanged = (Function1) remembered;
                Modifier withFocusListener = androidx.compose.ui.focus.a_2.d(sizedModifier, onFocusChanged);
                // Only the first item takes the focus requester.
                if (index == 0) {
                    focusModifier = androidx.compose.ui.focus.a_2.b(Modifier.Companion, (ViewModelJob) this.focusOrListState);
                } else {
                    focusModifier = Modifier.Companion;
                }
                Modifier itemModifier = withFocusListener.then(focusModifier);
                Function1 onClick = (Function1) this.callbackOrSelectedState;
                // Rebuilt when either the callback or the channel changes, so the click action
                // carries the current channel.
                boolean clickChanged = composer.changed(onClick) | composer.changed(channel);
                Object remembered2 = composer.rememberedValue();
                if (clickChanged || remembered2 == empty) {
                    remembered2 = new ChannelClickAction(onClick, channel, 0);
                    composer.updateRememberedValue(remembered2);
                }
                ChannelCardComponents.ChannelCard(channel, posterUrl, (Function0) remembered2, itemModifier, null, 0.0f, 0.0f, false, rating, year, null, false, null, null, null, null, composer, 0, 0, 129520);
                return Unit.INSTANCE;
            default:
                pg.c0_2 scope = (pg.c0_2) this.mapOrScope;
                ChannelCategory listState = (ChannelCategory) this.focusOrListState;
                MutableState selectedIndexState = (MutableState) this.callbackOrSelectedState;
                c0.c_2 itemScope2 = (c0.c_2) obj;
                int index2 = ((Number) obj2).intValue();
                ComposerImpl composer2 = (ComposerImpl) obj3;
                int flags2 = ((Number) obj4).intValue();
                itemScope2.getClass();
                // Uses the same index check and skip test as mode 0.
                if ((flags2 & 0x30) == 0) {
                    flags2 |= composer2.changed(index2) ? 32 : 16;
                }
                if (!composer2.P(flags2 & 1, (flags2 & 0x91) != 144)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ProfileHomeSectionPreference profileHomeSectionPreference = (ProfileHomeSectionPreference) this.items.get(index2);
                // The position comes from the live section list, not from the item index; for
                // example, a preference third in that list gives position 2 and number 3. indexOf
                // uses equals, and a preference missing from the list gives -1 and number 0.
                int position = ((List) this.sharedState.getValue()).indexOf(profileHomeSectionPreference);
                int number = position + 1;
                Integer selected = (Integer) selectedIndexState.getValue();
                // With 4 sections, position 0 can only move down, 3 can only move up, and 1 or 2
                // can move both ways.
                boolean canMoveUp = position > 0;
                boolean canMoveDown = position < ((List) this.sharedState.getValue()).size() - 1;
                // selectedIndexState holds a live-list position or null, and only an exact match
                // marks this card as selected.
                boolean isSelected = selected != null && selected.intValue() == position;
                boolean positionChanged = composer2.changed(position);
                Object remembered3 = composer2.rememberedValue();
                ComposerStateKey empty2 = ComposerConstants.EMPTY;
                if (positionChanged || remembered3 == empty2) {
                    remembered3 = new ToggleValueAction(position, 0, selectedIndexState);
                    composer2.updateRememberedValue(remembered3);
                }
                Function0 action = (Function0) remembered3;
                // The two move actions take the same inputs (position, scope and list state) and
                // differ only in their last argument, 0 and 1; each keeps its own changed calls
                // because each call uses its own comparison slot.
                boolean changed3 = composer2.changed(position) | composer2.changedInstance(scope) | composer2.changed(listState);
                Object remembered4 = composer2.rememberedValue();
                if (changed3 || remembered4 == empty2) {
                    remembered4 = new SectionMoveUpDownAction(position, scope, this.sharedState, selectedIndexState, listState, 0);
                    composer2.updateRememberedValue(remembered4);
                }
                Function0 action2 = (Function0) remembered4;
                boolean changed4 = composer2.changed(position) | composer2.changedInstance(scope) | composer2.changed(listState);
                Object remembered5 = composer2.rememberedValue();
                if (changed4 || remembered5 == empty2) {
                    remembered5 = new SectionMoveUpDownAction(position, scope, this.sharedState, selectedIndexState, listState, 1);
                    composer2.updateRememberedValue(remembered5);
                }
                Function0 action3 = (Function0) remembered5;
                // changedInstance compares by identity, so the toggle is rebuilt whenever a
                // different preference object arrives, even if it is equal to the old one.
                boolean changed5 = composer2.changedInstance(profileHomeSectionPreference);
                Object remembered6 = composer2.rememberedValue();
                if (changed5 || remembered6 == empty2) {
                    remembered6 = new HomeSectionToggle(this.sharedState, profileHomeSectionPreference, 0);
                    composer2.updateRememberedValue(remembered6);
                }
                ProfileScreensKt.HomeSectionCard(number, profileHomeSectionPreference, isSelected, action, canMoveUp, canMoveDown, action2, action3, (Function0) remembered6, null, composer2, ProfileHomeSectionPreference.$stable << 3);
                return Unit.INSTANCE;
        }
    }
}
