/*
 * Keeps loadProgrammeWindow's timestamp and index across suspensions. invokeSuspend saves the
 * resumed value and calls loadProgrammeWindow again with this object.
 */
package app.epg3;

// Continuation
public final class ProgrammeWindowContinuation extends sf.c_2 {
    public long timestamp;
    public int index;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public ProgrammeWindowContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes loadProgrammeWindow continue from label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProgrammeWindow(this);
    }
}
