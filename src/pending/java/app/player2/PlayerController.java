package app.player2;

import app.coroutines.ActiveCheck;
import app.coroutines.CancellableJob;
import app.coroutines.LaunchedJob;
import app.coroutines.context.LaunchScope;
import app.flow3.DynamicValue;
import app.flowutil.FlowUtils;
import app.flowutil.MutableFlow;
import app.brariren.coroutines.MultiStateSuspendLambda;
import app.paywall.ChannelItem2;

import com.evvatra.brariren.data.service.EpisodeMarker;

public final class PlayerController implements EpisodeMarker {
    public final MutableFlow uiState;
    public final LaunchScope scope;
    public LaunchedJob job;

    public PlayerController() {
        MutableFlow createStateFlow = FlowUtils.createStateFlow(DynamicValue.DEFAULT);
        this.uiState = createStateFlow;
        // The scope has its own root job, not one taken from a caller.
        LaunchScope createScope = ActiveCheck.createScope(ActiveCheck.createJob());
        this.scope = createScope;
    }

    public final void play(ChannelItem2 item) {
        // Any running job is cancelled first, so only the latest play request keeps running.
        CancellableJob running = this.job;
        if (running != null) {
            running.cancel(null);
        }
        this.job = ActiveCheck.launch(this.scope, null, null, new MultiStateSuspendLambda(this, item, null, 13), 3);
    }
}
