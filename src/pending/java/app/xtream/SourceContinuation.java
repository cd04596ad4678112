/*
 * Resumption record for XtreamParserImpl.fetchInfo; on resume it stores the result, sets the top
 * bit of label, and re-enters fetchInfo with null and itself.
 */
package app.xtream;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final XtreamParserImpl repository;

    public SourceContinuation(XtreamParserImpl xtreamParserImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = xtreamParserImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchInfo(null, this);
    }
}
