/*
 * Keeps collectEpgFlow's state, its flow field, across suspensions. invokeSuspend records the
 * resumed value and re-enters collectEpgFlow with this object.
 */
package app.epg3;

// Continuation
public final class EpgFlowContinuation extends sf.c_2 {
    public yg.c_2 flow;
    public Object result;
    public int label;

    public final EpgRepository owner;

    public EpgFlowContinuation(EpgRepository ownerVar, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectEpgFlow(this);
    }
}
