/*
 * Holds the saved state of a suspended MemberSearch.search call: the function and map it was
 * working on, the resumed result, and a label.
 */
package members;

import continuations.Continuation;

import descriptors.FunctionDescriptor;

import java.util.Map;

import search.MemberSearch;

import suspend.ContinuationImpl;

public final class MemberSearchContinuation extends ContinuationImpl {
    public FunctionDescriptor function;
    public Map map;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // On resume, the result is stored and the top bit of label is set, then search is
        // re-entered with this object, which carries the saved state in place of the null
        // arguments.
        this.label |= 0x80000000;
        return MemberSearch.search(null, null, this);
    }

    public MemberSearchContinuation(Continuation continuation) {
        super(continuation);
    }
}
