/*
 * Packs the arguments of one of three composable calls so the call can be replayed later through
 * invoke. Each constructor fixes variant at 0, 1 or 2 and spreads its arguments across the shared
 * Object fields. invoke switches on variant and casts each field back to the type that variant
 * stored. The three targets are PlayerScreen.PlayerLayout, PlayerScreen.ChannelPlayerContent and
 * PlaybackComposables.PlaybackScreen.
 */
package app.playback3;

import app.livetv.ui.PlayerViewModel;
import app.playback.NextEpisodeViewModel;
import app.playback.PlayerState;
import app.playback4.PlaybackComposables;
import app.playback4.PlaybackViewModel;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaybackLambda implements ag.n_2 {

    /**
     * 0 selects PlayerLayout, 1 selects ChannelPlayerContent and any other value selects
     * PlaybackScreen; only the constructors set it.
     */
    public final int variant;
    public final ag.a_2 action;
    /**
     * payload, subject, state, model and extra hold different types per variant, so a constructor
     * assignment and the matching cast in invoke must change together, or invoke throws
     * ClassCastException.
     */
    public final Object payload;
    public final Object subject;
    public final Object state;
    public final Object model;
    public final Object extra;
    public final int flags;

    /**
     * Builds variant 2: the second action goes in payload, navigation in subject, and the two
     * one-argument functions in state and model.
     */
    public PlaybackLambda(ag.a_2 action, ag.a_2 secondAction, i5.n_2 navigation, ag.k function1, ag.k function12, PlaybackViewModel playbackViewModel, int changedFlags, int flags) {
        this.variant = 2;
        this.action = action;
        this.payload = secondAction;
        this.subject = navigation;
        this.state = function1;
        this.model = function12;
        this.extra = playbackViewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the composer; obj2 must be an Integer, and the getClass call makes a null obj2
        // fail before anything is drawn.
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // Variants 0 and 1 pass flags with bit 1 set through w0.b_2.H, while the default
                // branch passes H(1) and hands flags over unchanged as a separate last argument.
                PlayerScreen.PlayerLayout((Playlist) this.payload, (Channel) this.subject, (PlayerState) this.state, this.action, (NextEpisodeViewModel) this.model, (PlayerViewModel) this.extra, composer, w0.b_2.H(this.flags | 1));
                break;
            case 1:
                PlayerScreen.ChannelPlayerContent(
                        (Channel) this.subject,
                        (PlayerState) this.state,
                        (NextEpisodeViewModel) this.model,
                        (ag.k) this.payload,
                        this.action,
                        (ag.a_2) this.extra,
                        composer,
                        w0.b_2.H(this.flags | 1)
                );
                break;
            default:
                PlaybackComposables.PlaybackScreen(
                        this.action,
                        (ag.a_2) this.payload,
                        (i5.n_2) this.subject,
                        (ag.k) this.state,
                        (ag.k) this.model,
                        (PlaybackViewModel) this.extra,
                        composer,
                        w0.b_2.H(1),
                        this.flags
                );
                break;
        }
        return mf.d0_2.a;
    }

    /**
     * Builds variant 1: the one-argument function lands in payload and the second action in extra,
     * matching the casts in case 1.
     */
    public PlaybackLambda(Channel channel, PlayerState playerState, NextEpisodeViewModel nextEpisodeViewModel, ag.k function1, ag.a_2 action, ag.a_2 secondAction, int flags) {
        this.variant = 1;
        this.subject = channel;
        this.state = playerState;
        this.model = nextEpisodeViewModel;
        this.payload = function1;
        this.action = action;
        this.extra = secondAction;
        this.flags = flags;
    }

    /**
     * Builds variant 0, keeping the playlist in payload and the PlayerViewModel in extra.
     */
    public PlaybackLambda(Playlist playlist, Channel channel, PlayerState playerState, ag.a_2 action, NextEpisodeViewModel nextEpisodeViewModel, PlayerViewModel playerViewModel, int flags) {
        this.variant = 0;
        this.payload = playlist;
        this.subject = channel;
        this.state = playerState;
        this.action = action;
        this.model = nextEpisodeViewModel;
        this.extra = playerViewModel;
        this.flags = flags;
    }
}
