/*
 * Resumption record for XtreamParserImpl.getXtreamOutput that keeps the repository to re-enter,
 * plus public fields this class only declares. On resume it stores the result in value, sets the
 * top bit of bits, and calls getXtreamOutput again with null and itself.
 */
package app.xtream;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallbackContinuation extends ContinuationImpl {
    public String extension;
    public String added;
    public String customSid;
    public String info;
    public List entries;
    public String title;
    public Integer episodeNum;
    public Integer season;
    public List items;
    public List episodes;
    public int index;
    public int count;
    public int flags;
    public Object value;
    public int bits;
    public final XtreamParserImpl repository;

    public CallbackContinuation(XtreamParserImpl xtreamParserImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = xtreamParserImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR with Integer.MIN_VALUE keeps the lower bits, e.g. bits 2 becomes 0x80000002.
        this.bits |= Integer.MIN_VALUE;
        return this.repository.getXtreamOutput(null, this);
    }
}
