/*
 * Item content lambda for lazy lists with two modes, set by the constructor used: kind 0 draws a
 * channel card for each index and kind 1 draws a home-section preference row. The generic fields
 * hold different types in each mode and are cast back inside invoke, so the constructor chosen
 * must match the casts in its branch. invoke ignores its first argument and takes the item index,
 * the Composer and the flags from the other three. In both modes, when the check on the flags
 * fails, only composerImpl.S() runs.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import java.util.List;
import java.util.Map;

import app.async.TmdbMetadata;
import app.home3.ProfileComposablesKt;
import app.home3.SectionMoveAction;
import app.home3.ToggleSelection;
import app.home3.ToggleSectionVisibility;
import app.ui.ComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

public final class ItemContentRenderer implements Function4 {
    public final int kind;
    public final List items;
    public final Object infoMap;
    public final Object callbackOrScope;
    public final Object onAction;
    public final MutableState state;

    public ItemContentRenderer(List list, Map map, n1.r_2 focusRequester, Function1 function1, MutableState mutableState) {
        this.kind = 0;
        this.items = list;
        this.infoMap = map;
        this.callbackOrScope = focusRequester;
        this.onAction = function1;
        this.state = mutableState;
    }

    /**
     * This constructor stores the sections list state in state and the selected-index state in
     * onAction. The default branch reads them back in that same arrangement.
     */
    public ItemContentRenderer(List list, CoroutineScope coroutineScope, c0.d0_2 listState, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.items = list;
        this.infoMap = coroutineScope;
        this.callbackOrScope = listState;
        this.state = mutableState;
        this.onAction = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Any kind other than 0 takes the section branch.
        switch (this.kind) {
            case 0:
                Map map = (Map) this.infoMap;
                n1.r_2 focusRequester = (n1.r_2) this.callbackOrScope;
                Function1 function1 = (Function1) this.onAction;
                int index = ((Integer) obj2).intValue();
                Composer composer = (Composer) obj3;
                int flags = ((Integer) obj4).intValue();
                // If neither bit of 48 is set yet, 32 is added when e(index) reports true and 16
                // otherwise. indexChanged below is true only when the 112 bits then equal 32.
                if ((flags & 48) == 0) {
                    flags |= ((ComposerImpl) composer).e(index) ? 32 : 16;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.P(flags & 1, (flags & 145) != 144)) {
                    Channel channel = (Channel) this.items.get(index);
                    // Metadata is looked up by channel id. A channel with no entry gets a null
                    // poster, rating and year, and these are passed on as they are.
                    TmdbMetadata tmdbMetadata = (TmdbMetadata) map.get(channel.getId());
                    String str = tmdbMetadata != null ? tmdbMetadata.posterUrl : null;
                    Float rating = tmdbMetadata != null ? Float.valueOf(tmdbMetadata.rating) : null;
                    Integer year = tmdbMetadata != null ? tmdbMetadata.year : null;
                    float cardSize = 100;
                    Modifier companion = Modifier.Companion;
                    Modifier sized = androidx.compose.foundation.layout.e_2.r(companion, cardSize);
                    boolean indexChanged = (flags & 112) == 32;
                    Object remembered = composerImpl.M();
                    Object empty = w0.k_2.a;
                    // The focus callback holds index and the shared state, so it is rebuilt when
                    // indexChanged is true or remembered equals empty.
                    if (indexChanged || remembered == empty) {
                        remembered = new io.ktor.websocket.a_2(index, this.state, 1);
                        composerImpl.j0(remembered);
                    }
                    // only the first item gets the focus requester
                    Modifier cardModifier = androidx.compose.ui.focus.a_2.e(sized, (Function1) remembered).then(index == 0 ? androidx.compose.ui.focus.a_2.b(companion, focusRequester) : companion);
                    boolean clickChanged = composerImpl.g(function1) | composerImpl.g(channel);
                    Object remembered2 = composerImpl.M();
                    // With kind 0, ChannelClickAction passes the whole Channel to function1. It is
                    // rebuilt when the check on the callback or on the channel reports a change.
                    if (clickChanged || remembered2 == empty) {
                        remembered2 = new ChannelClickAction(function1, channel, 0);
                        composerImpl.j0(remembered2);
                    }
                    ComposablesKt.ChannelDetailCard(channel, str, (Function0) remembered2, cardModifier, null, 0.0f, 0.0f, false, rating, year, null, false, null, null, null, composerImpl, 0, 0, 63984);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.infoMap;
                c0.d0_2 listState = (c0.d0_2) this.callbackOrScope;
                MutableState selectedState = (MutableState) this.onAction;
                int position = ((Integer) obj2).intValue();
                Composer composer2 = (Composer) obj3;
                int flags2 = ((Integer) obj4).intValue();
                if ((flags2 & 48) == 0) {
                    flags2 |= ((ComposerImpl) composer2).e(position) ? 32 : 16;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.P(flags2 & 1, (flags2 & 145) != 144)) {
                    ProfileHomeSectionPreference profileHomeSectionPreference = (ProfileHomeSectionPreference) this.items.get(position);
                    MutableState sectionsState = this.state;
                    // The number shown comes from indexOf on the current sections state, not from
                    // the item position. A preference missing from that list gives -1, so
                    // displayNumber is 0 and notFirst is false.
                    int sectionIndex = ((List) sectionsState.getValue()).indexOf(profileHomeSectionPreference);
                    int displayNumber = sectionIndex + 1;
                    Integer num = (Integer) selectedState.getValue();
                    // A null in selectedState means no row is selected. A missing preference is
                    // selected only if the state holds -1.
                    boolean isSelected = num != null && num.intValue() == sectionIndex;
                    boolean notFirst = sectionIndex > 0;
                    // Example: with three sections and this one at index 2, displayNumber is 3,
                    // notFirst is true, and notLast is false because 2 < 2 fails.
                    boolean notLast = sectionIndex < ((List) sectionsState.getValue()).size() - 1;
                    boolean indexChanged2 = composerImpl2.e(sectionIndex);
                    Object remembered3 = composerImpl2.M();
                    Object empty2 = w0.k_2.a;
                    if (indexChanged2 || remembered3 == empty2) {
                        // The select action holds sectionIndex, so it is rebuilt whenever the
                        // index check reports a change.
                        remembered3 = new ToggleSelection(sectionIndex, selectedState, 1);
                        composerImpl2.j0(remembered3);
                    }
                    Function0 selectAction = (Function0) remembered3;
                    // Both move actions use the same rebuild check on the index, the scope and the
                    // list state. They differ only in their final kind argument, 0 here and 1
                    // below.
                    boolean moveChanged = composerImpl2.e(sectionIndex) | composerImpl2.i(coroutineScope) | composerImpl2.g(listState);
                    Object remembered4 = composerImpl2.M();
                    if (moveChanged || remembered4 == empty2) {
                        SectionMoveAction sectionMoveAction = new SectionMoveAction(sectionIndex, coroutineScope, sectionsState, selectedState, listState, 0);
                        composerImpl2.j0(sectionMoveAction);
                        remembered4 = sectionMoveAction;
                    }
                    Function0 moveAction = (Function0) remembered4;
                    boolean moveChanged2 = composerImpl2.e(sectionIndex) | composerImpl2.i(coroutineScope) | composerImpl2.g(listState);
                    Object remembered5 = composerImpl2.M();
                    if (moveChanged2 || remembered5 == empty2) {
                        SectionMoveAction sectionMoveAction2 = new SectionMoveAction(sectionIndex, coroutineScope, sectionsState, selectedState, listState, 1);
                        composerImpl2.j0(sectionMoveAction2);
                        remembered5 = sectionMoveAction2;
                    }
                    Function0 moveAction2 = (Function0) remembered5;
                    boolean preferenceChanged = composerImpl2.i(profileHomeSectionPreference);
                    Object remembered6 = composerImpl2.M();
                    // The visibility toggle does not hold the index, so only the preference object
                    // decides when it is rebuilt.
                    if (preferenceChanged || remembered6 == empty2) {
                        remembered6 = new ToggleSectionVisibility(sectionsState, profileHomeSectionPreference, 1);
                        composerImpl2.j0(remembered6);
                    }
                    ProfileComposablesKt.HomeSectionRow(displayNumber, profileHomeSectionPreference, isSelected, selectAction, notFirst, notLast, moveAction, moveAction2, (Function0) remembered6, null, composerImpl2, ProfileHomeSectionPreference.$stable << 3);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
