/*
 * Continuation for PairingRepository.finish: on resume it saves the result, sets label's top bit,
 * and calls the static finish with the repository and itself.
 */
package app.pairing;

public final class PairingFinishContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final PairingRepository this$0;

    public PairingFinishContinuation(PairingRepository pairingRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = pairingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PairingRepository.finish(this.this$0, this);
    }
}
