/*
 * Continuation for PairingRepository.accept: on resume it saves the result, sets label's top bit
 * while keeping its lower bits, and calls accept again with itself.
 */
package app.pairing;

public final class PairingAcceptContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final PairingRepository this$0;

    public PairingAcceptContinuation(PairingRepository pairingRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = pairingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.accept(this);
    }
}
