/*
 * Bound to a ChannelImportCollector rather than the repository: invokeSuspend keeps its argument
 * in result, sets label's sign bit and calls processItem(null, this) on that collector, returning
 * its result.
 */
package app.playlist3;

import app.playlist.m3u.M3UData;

public final class ImportStatusContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public M3UData L$0;
    public String L$1;
    public final ChannelImportCollector this$0;

    public ImportStatusContinuation(ChannelImportCollector channelImportCollector, qf.c_2 continuation) {
        super(continuation);
        this.this$0 = channelImportCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processItem(null, this);
    }
}
