/*
 * Composable body for a channel list. It builds three objects from channels, the index fields and
 * the shared states, and passes them with key values to w0.v_2.f and w0.v_2.h. It then builds a
 * modifier chain from a lookup block, a focus handler and a key handler. Finally it calls m6.q_2.e
 * with that chain, listState and an item builder. Each helper is taken from composer slots and
 * rebuilt only when its keys report a change. The MutableState fields are shared with those
 * helpers, so the helpers and the caller see the same values.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.coroutine.MultiStepSuspendTask;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All sixteen fields are set once in the constructor and never reassigned; invoke only reads them.
 */
public final class ChannelListContent
implements Function2 {
    public final List channels;
    public final MutableState pendingState;
    public final MutableState targetState;
    public final int startIndex;
    public final int requestedIndex;
    public final int focusIndex;
    public final c0.d0_2 listState;
    public final List focusRequesters;
    public final Modifier modifier;
    public final a0.u0_2 contentPadding;
    public final a0.g_2 arrangement;
    public final Function1 onItemClick;
    public final e1.g_2 itemContent;
    public final w0.y0_2 selectedIndex;
    public final MutableState focusedState;
    public final MutableState hadFocusState;

    public ChannelListContent(List channels, MutableState pendingState, MutableState targetState, int startIndex, int requestedIndex, int focusIndex, c0.d0_2 listState, List focusRequesters, Modifier modifier, a0.u0_2 contentPadding, a0.g_2 arrangement, Function1 onItemClick, e1.g_2 itemContent, w0.y0_2 selectedIndex, MutableState focusedState, MutableState hadFocusState) {
        this.channels = channels;
        this.pendingState = pendingState;
        this.targetState = targetState;
        this.startIndex = startIndex;
        this.requestedIndex = requestedIndex;
        this.focusIndex = focusIndex;
        this.listState = listState;
        this.focusRequesters = focusRequesters;
        this.modifier = modifier;
        this.contentPadding = contentPadding;
        this.arrangement = arrangement;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.selectedIndex = selectedIndex;
        this.focusedState = focusedState;
        this.hadFocusState = hadFocusState;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int changedFlags = (Integer)flags;
        // changed is false only when the low two bits of flags are exactly 2, so flags 6 gives
        // false and flags 3 or 0 gives true; skipBit is bit 0 alone.
        boolean changed = (changedFlags & 3) != 2;
        int skipBit = changedFlags & 1;
        w0.o_2 composerImpl = (w0.o_2)composer;
        if (composerImpl.P(skipBit, changed)) {
            List channels = this.channels;
            boolean channelsChanged = composerImpl.i(channels);
            MutableState pendingState = this.pendingState;
            boolean pendingChanged = channelsChanged | composerImpl.g(pendingState);
            MutableState targetState = this.targetState;
            boolean loadKeysChanged = pendingChanged | composerImpl.g(targetState);
            // Pattern for every helper: the object from M() is reused unless it equals the
            // w0.k_2.a marker or a key check returned true. In that case a new object is built,
            // passed to j0 and used. Each block casts M()'s result to its own type, so the order
            // of these blocks must not change.
            Object loadEffect = composerImpl.M();
            w0.t0_2 empty = w0.k_2.a;
            if (loadKeysChanged || loadEffect == empty) {
                // Built from the same three objects that serve as its keys, so swapping the
                // channels list or either state object yields a fresh task.
                MultiStepSuspendTask task = new MultiStepSuspendTask(channels, pendingState, targetState, null, 2);
                composerImpl.j0(task);
                loadEffect = task;
            }
            w0.v_2.f((Function2)loadEffect, channels, composerImpl);
            w0.y0_2 selectedIndex = this.selectedIndex;
            // The current selected number is read now and handed to h as its first key, next to
            // channels and the boxed startIndex.
            Integer selectedValue = ((w0.e1_2)selectedIndex).g();
            int startIndex = this.startIndex;
            Integer startValue = startIndex;
            // selectedIndex is captured by the coroutine but is not one of its rebuild keys.
            boolean selectKeysChanged = composerImpl.g(targetState) | composerImpl.i(channels) | composerImpl.e(startIndex);
            Object selectEffect = composerImpl.M();
            if (selectKeysChanged || selectEffect == empty) {
                SeriesPlayCoroutine coroutine = new SeriesPlayCoroutine(channels, startIndex, targetState, selectedIndex, null);
                composerImpl.j0(coroutine);
                selectEffect = coroutine;
            }
            w0.v_2.h(selectedValue, channels, startValue, (Function2)selectEffect, composerImpl);
            int requestedIndex = this.requestedIndex;
            Integer requestedValue = requestedIndex;
            int focusIndex = this.focusIndex;
            Integer focusValue = focusIndex;
            // h gets only the list's size, while the rebuild check compares the list itself. A new
            // list of equal size therefore yields a new coroutine but the same size value.
            Integer sizeValue = channels.size();
            boolean indexKeysChanged = composerImpl.e(requestedIndex) | composerImpl.i(channels) | composerImpl.e(focusIndex);
            c0.d0_2 listState = this.listState;
            boolean listStateChanged = indexKeysChanged | composerImpl.g(listState);
            List focusRequesters = this.focusRequesters;
            boolean scrollKeysChanged = listStateChanged | composerImpl.g(focusRequesters);
            Object scrollEffect = composerImpl.M();
            if (scrollKeysChanged || scrollEffect == empty) {
                RetryProbeCoroutine coroutine = new RetryProbeCoroutine(requestedIndex, focusIndex, channels, listState, focusRequesters, null);
                composerImpl.j0(coroutine);
                scrollEffect = coroutine;
            }
            w0.v_2.h(requestedValue, focusValue, sizeValue, (Function2)scrollEffect, composerImpl);
            boolean lookupKeysChanged = composerImpl.g(listState) | composerImpl.e(focusIndex) | composerImpl.g(focusRequesters);
            Object lookup = composerImpl.M();
            if (lookupKeysChanged || lookup == empty) {
                lookup = new SelectedItemLookup(listState, focusIndex, focusRequesters, 0);
                composerImpl.j0(lookup);
            }
            Function1 lookupBlock = (Function1)lookup;
            // this.modifier is wrapped first with the lookup block and then by foundation a_2.d,
            // before the focus and key handlers are added on top.
            Modifier focusableModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.focus.a_2.a(this.modifier, lookupBlock));
            Object focusHandler = composerImpl.M();
            MutableState focusedState = this.focusedState;
            // No key check guards this slot, so the StateSetters built on the first pass keeps the
            // first focusedState and hadFocusState even if later calls bring other objects; the
            // key handler below follows the same rule.
            if (focusHandler == empty) {
                focusHandler = new StateSetters(focusedState, this.hadFocusState, 0);
                composerImpl.j0(focusHandler);
            }
            Modifier focusModifier = androidx.compose.ui.focus.a_2.e(focusableModifier, (Function1)focusHandler);
            Object keyHandler = composerImpl.M();
            if (keyHandler == empty) {
                keyHandler = new KeyEventHandler(focusedState, 0);
                composerImpl.j0(keyHandler);
            }
            Modifier keyModifier = androidx.compose.ui.input.key.a_2.b(focusModifier, (Function1)keyHandler);
            boolean itemsChanged = composerImpl.i(channels);
            Function1 onItemClick = this.onItemClick;
            boolean clickKeysChanged = itemsChanged | composerImpl.g(onItemClick) | composerImpl.g(focusRequesters);
            e1.g_2 itemContent = this.itemContent;
            boolean contentKeysChanged = clickKeysChanged | composerImpl.g(itemContent);
            // selectedIndex is captured by the item builder but is not among these keys, which
            // also include the fixed g(null) check.
            boolean contentChanged = composerImpl.g(null) | contentKeysChanged;
            Object listContent = composerImpl.M();
            if (contentChanged || listContent == empty) {
                listContent = new ScreenContentLambdas(channels, onItemClick, focusRequesters, selectedIndex, itemContent, 1);
                composerImpl.j0(listContent);
            }
            Function1 content = (Function1)listContent;
            m6.q_2.e(keyModifier, listState, this.contentPadding, this.arrangement, null, null, false, null, content, composerImpl, 0, 488);
        } else {
            // Runs when P returns false; no slot is read and no helper is rebuilt or passed on.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
