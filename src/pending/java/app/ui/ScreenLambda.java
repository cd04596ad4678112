/*
 * One Function2 class serves three screens: each constructor records a kind and parks its
 * arguments in shared Object fields, and invoke casts them back and calls that kind's composable
 * with the Composer. Kind 0 renders a continue-watching channel card, kind 1 the playback content,
 * and kind 2 the channel details.
 */
package app.ui;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import com.evvatra.brariren.data.database.model.Playlist;
import app.pip.StreamViewModel;
import he.Function0;
import he.Function2;
import app.player2.PlayerScreenKt;
import sd.Unit;
import app.channel.ChannelScreenContent;
import app.channel.DetailsState;
import app.channel2.NextEpisodeViewModel;
import app.channel2.PlayerState;
import w0.ComposeUpdater;
import w0.Composer;

public final class ScreenLambda implements Function2 {

    /**
     * Set only by the constructors to 0, 1 or 2; it decides how invoke reads the shared fields, so
     * each field's type depends on it.
     */
    public final int kind;
    public final Object item;
    public final Function0 onPrimary;
    /**
     * Holds the second click action for kinds 0 and 2 but the PlayerState for kind 1.
     */
    public final Object onSecondary;
    public final Object content;
    public final Object channel;
    public final Object extra;
    public final int flags;

    public ScreenLambda(ContinueWatchingSummary continueWatchingSummary, Function0 clickAction, Function0 clickAction2, i1.Modifier modifier, Channel channel, String str, int i) {
        this.kind = 0;
        this.item = continueWatchingSummary;
        this.onPrimary = clickAction;
        this.onSecondary = clickAction2;
        this.content = modifier;
        this.channel = channel;
        this.extra = str;
        this.flags = i;
    }

    /**
     * Kind 1 stores the channel, player state and view models in the shared slots, and invoke
     * reads them back from these same slots.
     */
    public ScreenLambda(Playlist playlist, Channel channel, PlayerState playerState, Function0 clickAction, NextEpisodeViewModel nextEpisodeViewModel, StreamViewModel streamViewModel, int i) {
        this.kind = 1;
        this.item = playlist;
        this.channel = channel;
        this.onSecondary = playerState;
        this.onPrimary = clickAction;
        this.content = nextEpisodeViewModel;
        this.extra = streamViewModel;
        this.flags = i;
    }

    /**
     * Kind 2 keeps its last int as flags, which invoke passes through unchanged rather than
     * through the flag updater.
     */
    public ScreenLambda(Function0 clickAction, Function0 clickAction2, j5.ItemContent itemContent, he.Function1 function1, he.Function1 function12, DetailsState detailsState, int i, int i2) {
        this.kind = 2;
        this.onPrimary = clickAction;
        this.onSecondary = clickAction2;
        this.item = itemContent;
        this.content = function1;
        this.channel = function12;
        this.extra = detailsState;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 or 1 falls to the default branch, so its casts assume the kind 2
        // layout.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                // Kinds 0 and 1 set the lowest bit of the stored flags before updating them and
                // pass a single flag word.
                int iUpdateChangedFlags = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ComposablesKt.ContinueWatchingChannelCard((ContinueWatchingSummary) this.item, this.onPrimary, (Function0) this.onSecondary, (i1.Modifier) this.content, (Channel) this.channel, (String) this.extra, (Composer) obj, iUpdateChangedFlags);
                break;
            case 1:
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                PlayerScreenKt.PlaybackContent((Playlist) this.item, (Channel) this.channel, (PlayerState) this.onSecondary, this.onPrimary, (NextEpisodeViewModel) this.content, (StreamViewModel) this.extra, (Composer) obj, iUpdateChangedFlags2);
                break;
            default:
                ((Integer) obj2).getClass();
                // Kind 2 computes its first flag word from the constant 1 and sends the stored
                // flags as a separate last argument.
                int iUpdateChangedFlags3 = ComposeUpdater.updateChangedFlags(1);
                ChannelScreenContent.channelDetails(this.onPrimary, (Function0) this.onSecondary, (j5.ItemContent) this.item, (he.Function1) this.content, (he.Function1) this.channel, (DetailsState) this.extra, (Composer) obj, iUpdateChangedFlags3, this.flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
