/*
 * Stores the arguments for OnboardingScreens.OnboardingPanel and replays them each time a Composer
 * invokes it. The panel is redrawn with the same playlist info, enabled flag, validation result,
 * progress, title and four actions.
 */
package app.onboarding2;

import app.common.Action;
import app.onboarding.XtreamValidationResult;
import app.playlist3.PlaylistProgress;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChoiceScreenLambda implements Function2 {
    public final PlaylistInfo state;
    public final boolean enabled;
    public final XtreamValidationResult channelRepo;
    public final PlaylistProgress qrChannel;
    public final String title;
    public final Action onOne;
    public final Action onTwo;
    public final Action onThree;
    public final Action onFour;
    /**
     * This mask is sent to ComposeHelpers.changedFlags on every invoke, with bit 1 ORed in first.
     */
    public final int flags;

    public ChoiceScreenLambda(PlaylistInfo playlistInfo, boolean z, XtreamValidationResult xtreamValidationResult, PlaylistProgress playlistProgress, String str, Action action, Action action2, Action action3, Action action4, int i) {
        this.state = playlistInfo;
        this.enabled = z;
        this.channelRepo = xtreamValidationResult;
        this.qrChannel = playlistProgress;
        this.title = str;
        this.onOne = action;
        this.onTwo = action2;
        this.onThree = action3;
        this.onFour = action4;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = ComposeHelpers.changedFlags(this.flags | 1);
        OnboardingScreens.OnboardingPanel(this.state, this.enabled, this.channelRepo, this.qrChannel, this.title, this.onOne, this.onTwo, this.onThree, this.onFour, composer, changedFlags);
        // Function2 must return an Object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
