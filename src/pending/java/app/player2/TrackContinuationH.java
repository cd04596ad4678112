/*
 * Keeps the suspended state of tryPlayUrl: a language tag, label, MIME type, codec name and
 * finished flag. invokeSuspend stores the resumed value, sets the sign bit of stateFlags and calls
 * tryPlayUrl again with null and false arguments plus itself.
 */
package app.player2;

public final class TrackContinuationH extends sf.c_2 {
    public String languageTag;
    public String label;
    public String mimeType;
    public String codecName;
    public boolean finished;
    public Object result;
    public int stateFlags;
    public final PlayerManagerImpl owner;

    public TrackContinuationH(PlayerManagerImpl playerManager, sf.c_2 abstractContinuation) {
        super(abstractContinuation);
        this.owner = playerManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.tryPlayUrl(null, null, null, null, false, this);
    }
}
