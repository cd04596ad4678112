/*
 * Assembles a row list that responds to focus and key input. On each invoke it prepares several
 * keyed effects and handler objects from the stored items, the selection and focus holders, the
 * grid state and the entries. It then chains focus and key modifiers onto the given modifier and
 * hands everything to AppUtils.RenderLazyRow. Each handler is kept in the value returned by
 * composer2.M(), and a new one is built and stored with j0 only when its listed inputs report a
 * change or that value is w0.k.a. scrollState is shared: its current h() value keys one effect,
 * and the same holder goes to ContentRefreshCoroutine, ChannelSelectLambda and
 * TrackActionsHandler.
 */
package app.ui.channels;

import app.playback3.TrackActionsHandler;
import app.support.AppUtils;

import java.util.List;

public final class ListScreenContent implements ag.n_2 {
    public final List items;
    public final w0.y0_2 selectedState;
    public final w0.y0_2 focusState;
    public final int columns;
    public final int rows;
    public final int spacing;
    public final c0.d0_2 gridState;
    public final List entries;
    public final i1.r_2 modifier;
    public final a0.t0_2 listState;
    public final a0.f_2 theme;
    public final ag.k onKey;
    public final e1.h_2 focusRequester;
    public final ag.o_2 onFocus;
    public final w0.x0_2 scrollState;
    public final w0.y0_2 keyState;
    public final w0.y0_2 pendingState;

    public ListScreenContent(List items, w0.y0_2 selectedState, w0.y0_2 focusState, int columns, int rows,
            int spacing, c0.d0_2 gridState, List entries, i1.r_2 modifier, a0.t0_2 listState,
            a0.f_2 theme, ag.k onKey, e1.h_2 focusRequester, ag.o_2 onFocus,
            w0.x0_2 scrollState, w0.y0_2 keyState, w0.y0_2 pendingState) {
        this.items = items;
        this.selectedState = selectedState;
        this.focusState = focusState;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.gridState = gridState;
        this.entries = entries;
        this.modifier = modifier;
        this.listState = listState;
        this.theme = theme;
        this.onKey = onKey;
        this.focusRequester = focusRequester;
        this.onFocus = onFocus;
        this.scrollState = scrollState;
        this.keyState = keyState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.r_2 focusModifier;
        w0.l_2 composer = (w0.l_2) obj;
        // The second argument carries integer flags, and its low two bits decide below whether the
        // body runs.
        int iIntValue = ((Integer) obj2).intValue();
        w0.o_2 composer2 = (w0.o_2) composer;
        // composer2.P receives bit 0 and whether bits 0–1 differ from 2; for example, flags 2 give
        // (0, false) and flags 3 give (1, true). When P returns false, nothing is built and
        // composer2.S() runs instead.
        if (composer2.P(iIntValue & 1, (iIntValue & 3) != 2)) {
            List items = this.items;
            // The single | evaluates every check, so items, selectedState and focusState are all
            // compared on each call. The androidx.room.n_2 object built from them is passed to
            // w0.b_2.g keyed on items.
            boolean zChanged2 = composer2.i(items) | composer2.g(this.selectedState) | composer2.g(this.focusState);
            Object objNextSlot = composer2.M();
            if (zChanged2 || objNextSlot == w0.k.a) {
                objNextSlot = new androidx.room.n_2(items, this.selectedState, this.focusState, null, 4);
                composer2.j0(objNextSlot);
            }
            ag.n_2 content = (ag.n_2) objNextSlot;
            w0.b_2.g(content, this.items, composer2);
            List items2 = this.items;
            int size = items2.size();
            w0.x0_2 scrollState = this.scrollState;
            // The scroll value is read at this point, so the next effect is keyed on this number
            // together with items and columns.
            Integer numValueOf = Integer.valueOf(((w0.d1_2) scrollState).h());
            int i = this.columns;
            Integer numValueOf2 = Integer.valueOf(i);
            // ContentRefreshCoroutine is recreated on a change to focusState, items or columns;
            // the scroll value is not among these checks even though it is one of the effect's
            // keys.
            boolean zChanged3 = composer2.g(this.focusState) | composer2.i(items2) | composer2.e(i);
            Object objNextSlot2 = composer2.M();
            if (zChanged3 || objNextSlot2 == w0.k.a) {
                objNextSlot2 = new ContentRefreshCoroutine(items2, i, this.focusState, scrollState, null);
                composer2.j0(objNextSlot2);
            }
            ag.n_2 function2 = (ag.n_2) objNextSlot2;
            content = function2;
            w0.b_2.i(numValueOf, items2, numValueOf2, content, composer2);
            int i2 = this.rows;
            Integer numValueOf3 = Integer.valueOf(i2);
            int i3 = this.spacing;
            Integer numValueOf4 = Integer.valueOf(i3);
            Integer numValueOf5 = Integer.valueOf(size);
            // RetryLoopJob is rebuilt when rows, spacing, items, gridState or entries change,
            // while its effect is keyed on rows, spacing and the item count; with 12 items, the
            // third key is 12.
            boolean zChanged4 = composer2.e(i2) | composer2.i(items2) | composer2.e(i3) | composer2.g(this.gridState) | composer2.g(this.entries);
            Object objNextSlot3 = composer2.M();
            if (zChanged4 || objNextSlot3 == w0.k.a) {
                c0.d0_2 gridState = this.gridState;
                List entries = this.entries;
                RetryLoopJob effect = new RetryLoopJob(i2, i3, items2, gridState, entries, null);
                composer2.j0(effect);
                objNextSlot3 = effect;
            }
            ag.n_2 function22 = (ag.n_2) objNextSlot3;
            content = function22;
            w0.b_2.i(numValueOf3, numValueOf4, numValueOf5, content, composer2);
            // ChannelSelectLambda shares scrollState and is rebuilt when gridState, entries or
            // spacing change. this.modifier and this lambda go to androidx.compose.ui.focus.a_2.a,
            // and that result goes to androidx.compose.foundation.a_2.h.
            boolean zChanged5 = composer2.g(this.gridState) | composer2.g(this.entries) | composer2.e(this.spacing);
            Object objNextSlot4 = composer2.M();
            if (zChanged5 || objNextSlot4 == w0.k.a) {
                c0.d0_2 category = this.gridState;
                List entries2 = this.entries;
                int i4 = this.spacing;
                ChannelSelectLambda function1 = new ChannelSelectLambda(category, entries2, i4, scrollState, 0);
                composer2.j0(function1);
                objNextSlot4 = function1;
            }
            ag.k fVar = (ag.k) objNextSlot4;
            i1.r_2 modifierA = androidx.compose.foundation.a_2.h(androidx.compose.ui.focus.a_2.a(this.modifier, fVar));
            // SearchStateUpdater and the KeyHandlerLambda below are built only when the slot value
            // is w0.k.a, with no change checks, so neither is rebuilt when keyState or
            // pendingState is replaced.
            Object objNextSlot5 = composer2.M();
            if (objNextSlot5 == w0.k.a) {
                objNextSlot5 = new SearchStateUpdater(this.keyState, this.pendingState, 1);
                composer2.j0(objNextSlot5);
            }
            ag.k function1F = (ag.k) objNextSlot5;
            focusModifier = androidx.compose.ui.focus.a_2.d(modifierA, function1F);
            Object objNextSlot6 = composer2.M();
            if (objNextSlot6 == w0.k.a) {
                objNextSlot6 = new KeyHandlerLambda(this.keyState, 0);
                composer2.j0(objNextSlot6);
            }
            ag.k key = (ag.k) objNextSlot6;
            i1.r_2 modifierB = androidx.compose.ui.input.key.a_2.b(focusModifier, key);
            // TrackActionsHandler is rebuilt on a change to items, onKey, entries, focusRequester
            // or onFocus; scrollState is captured but not checked.
            boolean zChanged6 = composer2.i(items2) | composer2.g(this.onKey) | composer2.g(this.entries) | composer2.g(this.focusRequester) | composer2.g(this.onFocus);
            Object objNextSlot7 = composer2.M();
            if (zChanged6 || objNextSlot7 == w0.k.a) {
                ag.o_2 composableFunction = this.onFocus;
                ag.k function12 = this.onKey;
                List entries3 = this.entries;
                w0.x0_2 scrollState2 = this.scrollState;
                e1.h_2 itemContent = this.focusRequester;
                objNextSlot7 = new TrackActionsHandler(items2, composableFunction, function12, entries3, scrollState2, itemContent, 2);
                composer2.j0(objNextSlot7);
            }
            ag.k action2 = (ag.k) objNextSlot7;
            // The finished modifier chain, gridState, listState, theme and the track handler go to
            // RenderLazyRow, along with the constant arguments null, null, false, null, 0 and 488.
            AppUtils.RenderLazyRow(modifierB, this.gridState, this.listState, this.theme, null, null, false, null, action2, composer2, 0, 488);
        } else {
            composer2.S();
        }
        return mf.d0_2.a;
    }
}
