/*
 * Renders one channel as a poster card in a list, as a seven-argument callback that takes a scope,
 * an index, a channel, a focus flag, a focus requester, a composer and change flags. It works out
 * change bits for the index, channel and requester. It then either builds the card or calls
 * composer2.S() when P returns false. The click handler is a ChannelClickAction kept in the
 * composer slot. It is rebuilt only when the view model, url, index, actions, click callback or
 * channel changed, or when the slot still holds w0.k_2.a.
 */
package app.home2;

import com.evvatra.brariren.data.database.model.Channel;

import he.Function0;
import he.Function1;
import he.Function7;

import sd.Unit;

import w0.ComposerImpl;

import app.ui.ComposablesKt;

public final class ChannelCardContent implements Function7 {
    public final HomeViewModel viewModel;
    public final String url;
    public final c0.d0_2 actions;
    public final Function1 onClick;

    public ChannelCardContent(
            HomeViewModel homeViewModel,
            String str,
            c0.d0_2 actions,
            Function1 callbackRegistrar
    ) {
        this.viewModel = homeViewModel;
        this.url = str;
        this.actions = actions;
        this.onClick = callbackRegistrar;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object channel, Object isFocused, Object focusRequester, Object composer, Object changed) {
        c0.c_2 composeScope = (c0.c_2) scope;
        int intValue = (Integer) index;
        Channel channel2 = (Channel) channel;
        ((Boolean) isFocused).getClass();
        n1.r_2 requester = (n1.r_2) focusRequester;
        ComposerImpl composer2 = (ComposerImpl) composer;
        int changedFlags = (Integer) changed;

        // These getClass() calls throw NullPointerException on a null scope, channel or requester
        // before any composer work; the focus flag is checked the same way but its value is never
        // read here.
        composeScope.getClass();
        channel2.getClass();
        requester.getClass();

        // Compose change flags for the index, channel and focus requester arguments
        int flags = changedFlags;

        // A pair of bits is filled in only when the caller left both unset: for the index, mask 48
        // covers 16 and 32, and the composer's answer sets 32 for changed or 16 for unchanged.
        if ((flags & 48) == 0) {
            boolean indexChanged = composer2.e(intValue);
            if (indexChanged) {
                flags |= 32;
            } else {
                flags |= 16;
            }
        }

        if ((flags & 384) == 0) {
            boolean channelChanged = composer2.g(channel2);
            if (channelChanged) {
                flags |= 256;
            } else {
                flags |= 128;
            }
        }

        if ((flags & 24576) == 0) {
            boolean changedChecked = composer2.g(requester);
            if (changedChecked) {
                flags |= 16384;
            } else {
                flags |= 8192;
            }
        }

        if (composer2.P(flags & 1, (73873 & flags) != 73872)) {
            boolean changedHomeVM = composer2.i(this.viewModel);
            boolean changedUrl = composer2.g(this.url);
            // The index counts as changed only when bits 16 and 32 read exactly 32, which the
            // block above sets when composer2.e reported a change.
            boolean changedIndex = (flags & 112) == 32;
            boolean componentFlag = changedHomeVM | changedUrl | changedIndex;
            boolean changedActions = composer2.g(this.actions);
            componentFlag |= changedActions;
            boolean changedOnClick = composer2.g(this.onClick);
            componentFlag |= changedOnClick;
            boolean changedChannel = (flags & 896) == 256;
            componentFlag |= changedChannel;
            Object rememberedValue = composer2.M();

            if (componentFlag || rememberedValue == w0.k_2.a) {
                ChannelClickAction clickAction = new ChannelClickAction(
                        this.viewModel,
                        this.url,
                        intValue,
                        this.actions,
                        this.onClick,
                        channel2,
                        0
                );
                composer2.j0(clickAction);
                rememberedValue = clickAction;
            }

            // (flags >> 6) & 0x0E moves the channel bits into the card's own flags: 256 becomes 4
            // and 128 becomes 2. The index bits 16 and 32 and the requester bits 8192 and 16384
            // all end up as 0.
            ComposablesKt.ChannelPosterCard(
                channel2,
                (Function0) rememberedValue,
                androidx.compose.ui.focus.a_2.b(i1.r_2.a, requester),
                0.0f,
                0.0f,
                composer2,
                (flags >> 6) & 0x0E
            );
        } else {
            composer2.S();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
