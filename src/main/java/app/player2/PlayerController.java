/*
 * Keeps a state flow of ChannelItem2 that starts at DynamicValue.DEFAULT, and runs at most one
 * tracked coroutine in its own scope. Each play call cancels the job of the previous call, then
 * launches a MultiStateSuspendLambda for the new item and keeps that job. Only the most recent
 * request can therefore be cancelled through job.
 */
package app.player2;

import app.flow3.DynamicValue;
import app.paywall.ChannelItem2;

import com.evvatra.brariren.data.service.EpisodeMarker;
import com.evvatra.brariren.data.service.PlayerListenerRemover;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The app's message bus: [uiState] is the message shown now, {@link DynamicValue#DEFAULT} when none. */
public final class PlayerController implements EpisodeMarker, PlayerListenerRemover {
    public final MutableStateFlow<ChannelItem2> uiState;
    public final CoroutineScope scope;
    /**
     * Job of the latest play call, and null before the first call.
     */
    public Job job;

    public PlayerController() {
        MutableStateFlow<ChannelItem2> createStateFlow = StateFlowKt.MutableStateFlow(DynamicValue.DEFAULT);
        this.uiState = createStateFlow;
        // The context has a plain Job and no dispatcher, so launched work runs on
        // Dispatchers.Default.
        CoroutineScope createScope = CoroutineScopeKt.CoroutineScope(JobKt.Job((Job) null));
        this.scope = createScope;
    }

    public final void play(ChannelItem2 item) {
        Job running = this.job;
        if (running != null) {
            // Cancellation is cooperative, so the old job may still be finishing when the new one
            // starts.
            running.cancel(null);
        }
        this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new MultiStateSuspendLambda(this, item, null, 13));
    }
}
