/*
 * Suspension state for loadCache. invokeSuspend stores the resumed value and calls loadCache again
 * with this object.
 */
package app.epg3;

// Continuation
public final class RepositoryCacheContinuation extends sf.c_2 {
    public Object result;
    public int label;

    public final EpgRepository owner;

    public RepositoryCacheContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCache(this);
    }
}
