/*
 * Draws one summary header for a playlist's live, movie or series content, chosen by the kind
 * given to the constructor. Each branch looks up its title string resource, takes the matching
 * count from PlaylistWithStats and the matching colour from PlaylistManagerKt, and passes them
 * with a cached PlaylistTypeAction to PlaylistManagerKt.SummaryHeader. The three branches differ
 * only in those values and in the number given to PlaylistTypeAction.
 */
package app.home3;

import app.model.PlaylistWithStats;
import com.evvatra.brariren.tv.R;

public final class PlaylistTypeSection implements he.q_2 {
    public final int kind;
    public final PlaylistWithStats stats;
    public final he.l_2 onSelect;

    public PlaylistTypeSection(int i, he.l_2 function1, PlaylistWithStats playlistWithStats) {
        this.kind = i;
        this.stats = playlistWithStats;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        w0.l_2 composer = (w0.l_2) obj2;
        int intValue = (Integer) obj3;
        he.l_2 function1 = this.onSelect;
        PlaylistWithStats playlistWithStats = this.stats;
        // Any kind other than 0 or 1 falls to default and draws the series header.
        switch (i) {
            case 0: {
                // A flags value of 16 gives 16 & 17 == 16, so the header is skipped through S(); 0
                // or 17 draws it.
                boolean shouldCompose = (intValue & 17) != 16;
                w0.o_2 composerImpl = (w0.o_2) composer;
                if (composerImpl.P(intValue & 1, shouldCompose)) {
                    String title = k5.q_2.e0(composerImpl, R.string.feat_playlist_mgmt_type_live);
                    int count = playlistWithStats.channelCount;
                    long color = PlaylistManagerKt.liveColor;
                    // g on the callback and i on the stats, joined by |, both run on every pass.
                    // The action from M() is replaced and stored by j0 when either reports a
                    // change or when it equals w0.k_2.a.
                    boolean changed = composerImpl.g(function1) | composerImpl.i(playlistWithStats);
                    Object remembered = composerImpl.M();
                    if (changed || remembered == w0.k_2.a) {
                        // The action number does not follow the section kind: section 0 passes 1,
                        // section 1 passes 2 and the default passes 0, and these literals are the
                        // only link between them.
                        remembered = new PlaylistTypeAction(1, function1, playlistWithStats);
                        composerImpl.j0(remembered);
                    }
                    // SummaryHeader gets the same flag value 384 in every branch, whatever the
                    // incoming flags were.
                    PlaylistManagerKt.SummaryHeader(title, count, color, (he.a_2) remembered, composerImpl, 384);
                } else {
                    composerImpl.S();
                }
                return sd.b0_2.a;
            }
            case 1: {
                boolean shouldCompose = (intValue & 17) != 16;
                w0.o_2 composerImpl2 = (w0.o_2) composer;
                if (composerImpl2.P(intValue & 1, shouldCompose)) {
                    String title = k5.q_2.e0(composerImpl2, R.string.feat_playlist_mgmt_type_movies);
                    int count = playlistWithStats.movieCount;
                    long color = PlaylistManagerKt.moviesColor;
                    boolean changed = composerImpl2.g(function1) | composerImpl2.i(playlistWithStats);
                    Object remembered = composerImpl2.M();
                    if (changed || remembered == w0.k_2.a) {
                        remembered = new PlaylistTypeAction(2, function1, playlistWithStats);
                        composerImpl2.j0(remembered);
                    }
                    PlaylistManagerKt.SummaryHeader(title, count, color, (he.a_2) remembered, composerImpl2, 384);
                } else {
                    composerImpl2.S();
                }
                return sd.b0_2.a;
            }
            default: {
                boolean shouldCompose = (intValue & 17) != 16;
                w0.o_2 composerImpl3 = (w0.o_2) composer;
                if (composerImpl3.P(intValue & 1, shouldCompose)) {
                    String title = k5.q_2.e0(composerImpl3, R.string.feat_playlist_mgmt_type_shows);
                    int count = playlistWithStats.seriesCount;
                    long color = PlaylistManagerKt.seriesColor;
                    boolean changed = composerImpl3.g(function1) | composerImpl3.i(playlistWithStats);
                    Object remembered = composerImpl3.M();
                    if (changed || remembered == w0.k_2.a) {
                        remembered = new PlaylistTypeAction(0, function1, playlistWithStats);
                        composerImpl3.j0(remembered);
                    }
                    PlaylistManagerKt.SummaryHeader(title, count, color, (he.a_2) remembered, composerImpl3, 384);
                } else {
                    composerImpl3.S();
                }
                return sd.b0_2.a;
            }
        }
    }
}
