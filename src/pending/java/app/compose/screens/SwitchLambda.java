/*
 * A seven-argument function whose switching_field selects one of three jobs. It can launch profile
 * creation on an OnboardingViewModel, draw a channel poster card through the composer, or forward
 * all seven arguments to a wrapped function of the same shape. The one captured object in
 * onMismatch is cast to a different type in each case, so the field value and the captured object
 * must agree.
 */
package app.compose.screens;

import androidx.lifecycle.ViewModelKt;

import com.evvatra.brariren.data.database.model.Channel;

import app.onboarding2.CreateProfileCoroutine;
import app.onboarding2.OnboardingViewModel;
import app.player.ui.ChannelClickAction;
import app.ui.ComposablesKt;

public final class SwitchLambda implements he.u_2 {
    public final Object onMismatch;
    public final int switching_field;

    public SwitchLambda(Object obj, int i) {
        this.switching_field = i;
        this.onMismatch = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        switch (this.switching_field) {
            case 0: {
                OnboardingViewModel viewModel = (OnboardingViewModel) this.onMismatch;
                String name = (String) p1;
                // CreateProfileCoroutine receives p2, the view model, p1, p7, p4, p5, p6 and p3 in
                // that order, so the positions differ from this function's own.
                we.e0_2.z(ViewModelKt.getViewModelScope(viewModel), null, null,
                        new CreateProfileCoroutine((Boolean) p2, viewModel, name, (Integer) p7, (String) p4, (String) p5, (Boolean) p6, (Boolean) p3, null), 3);
                return sd.b0_2.a;
            }
            case 1: {
                he.l_2 onChannelClick = (he.l_2) this.onMismatch;
                Channel channel = (Channel) p3;
                n1.r_2 modifier = (n1.r_2) p5;
                w0.l_2 composer = (w0.l_2) p6;
                int changed = (Integer) p7;
                int dirty;
                // When the 0x180 bits of changed are clear, 256 or 128 is added depending on the
                // composer's g result for the channel; otherwise changed is used as given.
                if ((changed & 0x180) == 0) {
                    dirty = (((w0.o_2) composer).g(channel) ? 256 : 128) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x6000) == 0) {
                    dirty |= ((w0.o_2) composer).g(modifier) ? 16384 : 8192;
                }
                // 0x12081 is 73857 and 73856 is 0x12080, so shouldRun is false only when bits
                // 0x80, 0x2000 and 0x10000 are set and bit 1 is clear. For example, dirty
                // 128|8192|65536 gives 73856, which means false.
                boolean shouldRun = (0x12081 & dirty) != 73856;
                w0.o_2 composerImpl = (w0.o_2) composer;
                if (composerImpl.P(dirty & 1, shouldRun)) {
                    // (dirty & 0x380) == 256 flags the channel bits. A new ChannelClickAction is
                    // stored when the callback or the channel is flagged, or when the slot holds
                    // w0.k_2.a; otherwise the stored one is reused.
                    boolean invalid = composerImpl.g(onChannelClick) | ((dirty & 0x380) == 256);
                    Object onClick = composerImpl.M();
                    if (invalid || onClick == w0.k_2.a) {
                        onClick = new ChannelClickAction(onChannelClick, channel, 1);
                        composerImpl.j0(onClick);
                    }
                    // (dirty >> 6) & 14 moves the channel bits down, so dirty 256 passes 4 and
                    // dirty 128 passes 2.
                    ComposablesKt.ChannelPosterCard(channel, (he.a_2) onClick, androidx.compose.ui.focus.a_2.b(i1.r_2.a, modifier), 0.0f, 0.0f, composerImpl, (dirty >> 6) & 14);
                } else {
                    composerImpl.S();
                }
                return sd.b0_2.a;
            }
            default:
                ((he.u_2) this.onMismatch).invoke((String) p1, (Boolean) p2, (Boolean) p3, (String) p4, (String) p5, (Boolean) p6, (Integer) p7);
                return sd.b0_2.a;
        }
    }
}
