package app.epg3;

// Continuation
public final class TimedContinuation extends sf.c_2 {
    public long timestamp;
    public Object result;
    public int label;

    public final ProgrammeBuffer owner;

    public TimedContinuation(ProgrammeBuffer ownerVar, qf.c_2 continuation) {
        super(continuation);
        this.owner = ownerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume. emit then continues using the saved label
        // and timestamp.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
