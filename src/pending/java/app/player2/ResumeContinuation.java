/*
 * Holds the suspended state of findPlaybackRecord together with a saved name. invokeSuspend keeps
 * the resumed value, sets the sign bit of stateFlags and re-enters findPlaybackRecord with null
 * and itself.
 */
package app.player2;

public final class ResumeContinuation extends sf.c_2 {
    public String name;
    public Object result;
    public int stateFlags;
    public final PlayerManagerImpl owner;

    public ResumeContinuation(PlayerManagerImpl playerManager, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = playerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.findPlaybackRecord(null, this);
    }
}
