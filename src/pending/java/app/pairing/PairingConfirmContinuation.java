/*
 * Continuation for PairingRepository.confirm: on resume it saves the result, sets label's top bit,
 * and calls the static confirm with the repository, null and itself.
 */
package app.pairing;

public final class PairingConfirmContinuation extends sf.c_2 {
    public Object result;
    public int label;
    public final PairingRepository this$0;

    public PairingConfirmContinuation(PairingRepository pairingRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = pairingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PairingRepository.confirm(this.this$0, null, this);
    }
}
