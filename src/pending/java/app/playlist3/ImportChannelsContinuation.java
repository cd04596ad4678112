/*
 * invokeSuspend records its argument in result, ORs Integer.MIN_VALUE into label and re-enters the
 * held PlaylistRepository's importChannels with itself as the only argument, returning that call's
 * result unchanged.
 */
package app.playlist3;

import java.util.Iterator;
import java.util.List;

public final class ImportChannelsContinuation extends sf.c_2 {
    public int I$0;
    public int I$1;
    public yg.a_2 L$0;
    public List L$1;
    public Iterator L$2;
    public String L$3;
    public int label;
    public Object result;
    public final PlaylistRepository this$0;

    public ImportChannelsContinuation(PlaylistRepository playlistRepository, sf.c_2 continuation) {
        super(continuation);
        this.this$0 = playlistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.importChannels(this);
    }
}
