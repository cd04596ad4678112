/*
 * Wraps one of three composable calls as a two-argument function, and classId picks which one
 * runs: 0 calls SectionKeyResolver.bottomSheetSelectionItem, 1 calls
 * ChannelComposables.channelItem, and any other value calls ChannelComposables.actionRow. Each
 * constructor fixes classId and stores its arguments in the shared Object fields. invoke then
 * casts them back to the types that branch expects.
 */
package app.onboarding2;

import com.evvatra.brariren.data.database.model.Channel;

import app.playback3.SubtitleViewModel;
import app.player.ui.ChannelComposables;

public final class ActionContentLambda implements ag.n_2 {
    /**
     * Only the constructors set this, to 0, 1 or 2. The value 2 is served by the default branch.
     */
    public final int classId;
    public final mf.e_2 callback;
    /**
     * What action and label hold depends on classId. For 1 they are the Channel and the
     * SubtitleViewModel. For the other two they are a click action and a String.
     */
    public final Object action;
    public final Object label;
    public final int $changed;

    public ActionContentLambda(String str, ag.a_2 action, ag.a_2 action2, int i) {
        this.classId = 2;
        this.label = str;
        this.action = action;
        this.callback = action2;
        this.$changed = i;
    }

    public ActionContentLambda(ag.k function1, ag.a_2 action, String str, int i) {
        this.classId = 0;
        this.callback = function1;
        this.action = action;
        this.label = str;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the composer and obj2 is not read. Every branch ORs 1 into $changed before
        // passing it through w0.b_2.H, and returns mf.d0_2.a.
        switch (this.classId) {
            case 0:
                w0.l_2 composer = (w0.l_2) obj;
                int $this$BottomSheetSelectionItem = w0.b_2.H(this.$changed | 1);
                // Here the flag value comes first, and callback is cast to ag.k, which matches the
                // function1 argument of the first constructor.
                SectionKeyResolver.bottomSheetSelectionItem($this$BottomSheetSelectionItem, (ag.a_2) this.action, (ag.k) this.callback, (String) this.label, composer);
                return mf.d0_2.a;
            case 1:
                Channel channel = (Channel) this.action;
                SubtitleViewModel subtitleViewModel = (SubtitleViewModel) this.label;
                ag.k function1 = (ag.k) this.callback;
                w0.l_2 composer2 = (w0.l_2) obj;
                ChannelComposables.channelItem(channel, subtitleViewModel, function1, composer2, w0.b_2.H(this.$changed | 1));
                return mf.d0_2.a;
            default:
                w0.l_2 composer3 = (w0.l_2) obj;
                // Serves classId 2, where callback holds the second ag.a_2 from the String
                // constructor and is passed as the third argument.
                ChannelComposables.actionRow((String) this.label, (ag.a_2) this.action, (ag.a_2) this.callback, composer3, w0.b_2.H(this.$changed | 1));
                return mf.d0_2.a;
        }
    }

    public ActionContentLambda(Channel channel, SubtitleViewModel subtitleViewModel, ag.k function1, int i) {
        this.classId = 1;
        this.action = channel;
        this.label = subtitleViewModel;
        this.callback = function1;
        this.$changed = i;
    }
}
