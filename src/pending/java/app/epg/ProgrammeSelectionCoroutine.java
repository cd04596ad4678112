/*
 * Reports the current selection in two steps: first the raw row index and time cursor go to
 * onChannelSelected, then the channel at that index and the programme airing at the cursor go to
 * onProgrammeSelected. create copies the captured callbacks and state into a fresh instance bound
 * to the given completion, and invoke runs that instance's body directly, since the body contains
 * no suspension point.
 */
package app.epg;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Programme;

import j5.q0;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import td.t_2;

import w0.e1_2;
import w0.f1_2;
import w0.y0_2;

public final class ProgrammeSelectionCoroutine extends SuspendLambda implements Function2 {
    public final Function2 onChannelSelected;
    public final List channels;
    public final Map programmesByChannel;
    public final Function2 onProgrammeSelected;
    public final y0_2 selectedIndexState;
    public final f1_2 timeState;

    public ProgrammeSelectionCoroutine(Function2 onChannelSelected, List channels, Map programmesByChannel, Function2 onProgrammeSelected, y0_2 selectedIndexState, f1_2 timeState, Continuation continuation) {
        super(2, continuation);
        this.onChannelSelected = onChannelSelected;
        this.channels = channels;
        this.programmesByChannel = programmesByChannel;
        this.onProgrammeSelected = onProgrammeSelected;
        this.selectedIndexState = selectedIndexState;
        this.timeState = timeState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProgrammeSelectionCoroutine(this.onChannelSelected, this.channels, this.programmesByChannel, this.onProgrammeSelected, this.selectedIndexState, this.timeState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((ProgrammeSelectionCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q0.T(obj);
        float gridScale = EpgScreenKt.gridScale;
        e1_2 indexState = (e1_2) this.selectedIndexState;
        Function2 function2 = this.onChannelSelected;
        // Index and time are boxed and passed before the channel lookup, so onChannelSelected
        // fires even when the index matches no channel.
        Integer numPack = indexState.g();
        Long lPack = this.timeState.g();
        function2.invoke(numPack, lPack);
        List<Channel> list = this.channels;
        int selectedIndex = indexState.g();
        Channel selectedChannel = (Channel) td.m_2.J0(selectedIndex, list);
        // A null lookup ends the run, and onProgrammeSelected is not called at all.
        if (selectedChannel == null) {
            return Unit.INSTANCE;
        }
        int channelId = selectedChannel.getId();
        Map programmesByChannel = this.programmesByChannel;
        List channelProgrammes = (List) programmesByChannel.get(new Integer(channelId));
        // A channel without an entry in the map falls back to t_2.c, so the scan below runs over
        // that list instead of failing on null.
        if (channelProgrammes == null) {
            channelProgrammes = t_2.c;
        }
        Iterator it = channelProgrammes.iterator();
        Object current;
        while (true) {
            if (!it.hasNext()) {
                current = null;
                break;
            }
            Object element$iv = it.next();
            Programme it2 = (Programme) element$iv;
            long start = it2.getStart();
            long end = it2.getEnd();
            long selectedTime = this.timeState.g();
            // Both bounds are inclusive and the first match wins: at 10:30, with 10:00–10:30
            // listed before 10:30–11:00, the earlier programme is chosen.
            if (start <= selectedTime && selectedTime <= end) {
                current = element$iv;
                break;
            }
        }
        Function2 function22 = this.onProgrammeSelected;
        Programme programme = (Programme) current;
        // programme is null when nothing covers the cursor, so the callback must accept a null
        // second argument.
        function22.invoke(selectedChannel, programme);
        return Unit.INSTANCE;
    }
}
