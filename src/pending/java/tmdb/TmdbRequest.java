/*
 * Bundles a channel id and a timestamp with a session object that each instance creates through
 * f0_2.b() in its constructor.
 */
package tmdb;

import pg.f0_2;
import pg.q_2;

public final class TmdbRequest {

    public final q_2 session;//會話

    public final int channelId;//頻道ID

    public final long timestamp;//時間戳
    public TmdbRequest(int channelId, long timestamp) {
        this.session = f0_2.b();
        this.channelId = channelId;
        this.timestamp = timestamp;
    }
}
