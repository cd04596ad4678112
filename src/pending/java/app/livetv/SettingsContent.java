/*
 * Three-argument composable lambda whose kind picks one settings part, all driven by one shared
 * state holder. Kind 0 casts the holder to CounterState and draws two tabs. A tab is selected when
 * the counter equals 0 or 1 respectively, and each tab's click handler is a remembered
 * CounterStepAction. Kinds 1 and 2 draw a SettingsSectionHeader with a localized title and a
 * content lambda built around the same holder, and skip the group when the composer allows.
 */
package app.livetv;

import androidx.tv.material3.TabKt;
import androidx.tv.material3.TabRowScope;

import com.evvatra.brariren.tv.R;

import app.media.util.MediaHelpers;
import app.playlist.ui.ProfileScreensKt;
import app.sync.ComposeContentLambda;
import app.ui.channels.CounterStepAction;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.CounterState;
import app.slots.EmptyMarker;
import app.slots.HomeCallbackHolder;
import collections.Elvis;
import composables.ComposableLambdas;
import core.Pair;
import core.Unit;
import functions.Action;
import functions.ComposableFunction;
import scopes.BoxScope;

import java.util.List;

/**
 * Settings screen content: the tab row ({@code kind} 0), the subtitle size section (1)
 * and the max rating section (any other value).
 */
public final class SettingsContent implements ComposableFunction {
    public final int kind;

    /**
     * Shared by every branch. Kind 0 casts it to CounterState, so a holder of another type fails
     * there.
     */
    public final HomeCallbackHolder state;

    public SettingsContent(HomeCallbackHolder homeCallbackHolder, int i) {
        super();
        this.kind = i;
        this.state = homeCallbackHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                TabRowScope documentTVProgramKt = (TabRowScope) obj;
                Composer appendNewsChannelsKt = (Composer) obj2;
                int i = ((Number) obj3).intValue();
                // getClass throws NullPointerException on a null scope before anything is drawn.
                documentTVProgramKt.getClass();
                final CounterState counterState = (CounterState) this.state;
                // The counter can equal only one of 0 and 1, so at most one of the two tabs is
                // selected.
                boolean z = counterState.getIntValue() == 0;
                ComposerImpl composerImpl = (ComposerImpl) appendNewsChannelsKt;
                // The two rememberedValue reads take successive slots in call order, which keeps
                // each tab's action apart. Making one of them conditional or swapping them would
                // hand a tab the other's action.
                Object remembered = composerImpl.rememberedValue();
                EmptyMarker empty = ComposerConstants.EMPTY;
                Object doorScreenKt4Kt = remembered;
                if (remembered == empty) {
                    // Created once with argument 2 and reused on later recompositions; the second
                    // tab's action uses 3.
                    CounterStepAction counterStepAction = new CounterStepAction(this.state, 2);
                    composerImpl.updateRememberedValue(counterStepAction);
                    doorScreenKt4Kt = counterStepAction;
                }
                // The flags keep the caller's bits 1 to 3 (i & 14) and add fixed bits. For
                // example, i = 6 gives 0x6000186.
                TabKt.Tab(documentTVProgramKt, z, (Action) doorScreenKt4Kt, null, null, false, null, null, ChannelItems.channelRowLambda,
                        appendNewsChannelsKt, (i & 14) | 0x6000180, 124);
                boolean z2 = counterState.getIntValue() == 1;
                Object remembered2 = composerImpl.rememberedValue();
                Object doorScreenKt4Kt2 = remembered2;
                if (remembered2 == empty) {
                    CounterStepAction counterStepAction2 = new CounterStepAction(this.state, 3);
                    composerImpl.updateRememberedValue(counterStepAction2);
                    doorScreenKt4Kt2 = counterStepAction2;
                }
                TabKt.Tab(documentTVProgramKt, z2, (Action) doorScreenKt4Kt2, null, null, false, null, null, ChannelItems.channelHeaderLambda,
                        appendNewsChannelsKt, (i & 14) | 0x6000180, 124);
                return Unit.INSTANCE;
            case 1:
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int i2 = ((Number) obj3).intValue();
                boxScope.getClass();
                // The two low-order checks let the composer decide whether to skip. For example,
                // i2 = 16 makes (i2 & 17) != 16 false and i2 = 17 makes it true.
                if (((ComposerImpl) composer).shouldExecute(i2 & 1, (i2 & 17) != 16)) {
                    // Pairs map sizes 18, 22, 26 and 30 to localized labels from small to extra
                    // large, in increasing order. The list is not remembered, so it is rebuilt
                    // each time this branch runs.
                    List localMovie = Elvis.listOfNonNull(new Pair[]{
                            new Pair(18, MediaHelpers.getStringResource(composer, R.string.ui_profile_subtitle_small)),
                            new Pair(22, MediaHelpers.getStringResource(composer, R.string.ui_profile_subtitle_medium)),
                            new Pair(26, MediaHelpers.getStringResource(composer, R.string.ui_profile_subtitle_large)),
                            new Pair(30, MediaHelpers.getStringResource(composer, R.string.ui_profile_subtitle_extra_large))
                    });
                    ProfileScreensKt.SettingsSectionHeader(
                            MediaHelpers.getStringResource(composer, R.string.ui_profile_subtitle_size),
                            ComposableLambdas.composableLambda(-348108772, new ComposeContentLambda(localMovie, this.state, 13), composer), composer, 48
                    );
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                BoxScope boxScope2 = (BoxScope) obj;
                Composer appendVodChannelsKt = (Composer) obj2;
                int i3 = ((Number) obj3).intValue();
                boxScope2.getClass();
                if (((ComposerImpl) appendVodChannelsKt).shouldExecute(i3 & 1, (i3 & 17) != 16)) {
                    // The max rating header's content lambda receives only the shared state.
                    ProfileScreensKt.SettingsSectionHeader(
                            MediaHelpers.getStringResource(appendVodChannelsKt, R.string.ui_profile_max_rating),
                            ComposableLambdas.composableLambda(-441343678, new androidx.media3.ui.compose.state.a_2(this.state, 26), appendVodChannelsKt), appendVodChannelsKt, 48
                    );
                } else {
                    ((ComposerImpl) appendVodChannelsKt).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
