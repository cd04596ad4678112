package app.player2;

import android.content.Context;

import java.util.ArrayList;

import app.coroutines.ActiveCheck;
import app.coroutines.Dispatchers2;
import app.coroutines.RootJob;
import app.coroutines.context.MainContext;
import app.flowutil.FlowUtils;
import app.flowutil.MutableFlow;
import app.flowutil.StateHolder;

import readonlycollections.EmptyReadOnlyList;

import com.evvatra.brariren.data.service.CastService;
import com.evvatra.brariren.data.service.CastState;

/**
 * CastService whose state starts as an empty list, unmuted, and a default CastState.
 */
public final class PlayerRepository implements CastService {
    public final MutableFlow stateFlow;
    public final MutableFlow mutedFlow;

    public final ArrayList entries;
    public final ArrayList pending;

    public PlayerRepository(Context context) {
        RootJob job = ActiveCheck.createJob();
        Dispatchers2 dispatchers = Dispatchers2.INSTANCE;
        // This scope runs on the main context under its own fresh job.
        ActiveCheck.createScope(com.google.android.gms.internal.cast.o_2.L(job, MainContext.INSTANCE));
        stateFlow = FlowUtils.createStateFlow(EmptyReadOnlyList.INSTANCE);
        new StateHolder(stateFlow);
        mutedFlow = FlowUtils.createStateFlow(Boolean.FALSE);
        new StateHolder(mutedFlow);
        MutableFlow castFlow = FlowUtils.createStateFlow(new CastState());
        new StateHolder(castFlow);
        // Both lists start empty on every construction.
        entries = new ArrayList();
        pending = new ArrayList();
    }
}
