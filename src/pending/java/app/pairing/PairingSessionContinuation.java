/*
 * Continuation for PairingRepository.openSession: on resume it saves the result, sets label's top
 * bit, and calls openSession with null and itself. The fields L$0, L$1 and I$0 are left untouched
 * here.
 */
package app.pairing;

public final class PairingSessionContinuation extends sf.c_2 {
    public sf.i_2 L$0;
    public yg.a_2 L$1;
    public int I$0;
    public Object result;
    public int label;
    public final PairingRepository this$0;

    public PairingSessionContinuation(PairingRepository pairingRepository, qf.c_2 continuation) {
        super(continuation);
        this.this$0 = pairingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openSession(null, this);
    }
}
