/*
 * Keeps resolveName's key and name across a suspension. invokeSuspend stores the resumed value and
 * re-enters resolveName with this object.
 */
package app.epg3;

// Continuation
public final class NameResolveContinuation extends sf.c_2 {
    public String key;
    public String name;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public NameResolveContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes resolveName continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveName(null, null, null, this);
    }
}
