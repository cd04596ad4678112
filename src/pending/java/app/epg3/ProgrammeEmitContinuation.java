/*
 * Keeps BatchEmitter.emit's collector and index across suspensions. invokeSuspend stores the
 * resumed value and calls emit again with this object.
 */
package app.epg3;

// Continuation
public final class ProgrammeEmitContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public sg.i_2 collector;
    public int index;

    public final BatchEmitter emitter;

    public ProgrammeEmitContinuation(BatchEmitter emitterVar, qf.c_2 continuation) {
        super(continuation);
        this.emitter = emitterVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
