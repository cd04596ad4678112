/*
 * Suspension frame for PlaylistStatsViewModel.pollStatus. Its fields are left open to writes so
 * the poll can keep its label, result, two ints, a flow and a PhotoUploadTicket across a
 * suspension.
 */
package app.playlist.ui;

import app.photo.PhotoUploadTicket;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int firstSpilledInt;
    public sg.t1_2 flow;
    public int label;
    public int secondSpilledInt;
    public Object result;
    public final PlaylistStatsViewModel owner;
    public PhotoUploadTicket source;

    public RefreshContinuation(PlaylistStatsViewModel playlistStatsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = playlistStatsViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // Passing null and 0 together with this frame makes pollStatus resume from the saved
        // fields rather than from fresh arguments.
        return PlaylistStatsViewModel.pollStatus(owner, null, 0, this);
    }
}
