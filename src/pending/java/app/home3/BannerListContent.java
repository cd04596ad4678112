/*
 * Fills the home screen's scrolling scope in a fixed order each time it is invoked. It reads the
 * current trial days, play update message and soft update info. For each non-null value it passes
 * a content wrapper, labelled with a fixed string, to the scope. The sync hint is always added.
 * Then it adds the sections block, sized by the current sections list and built from the same view
 * model, states and item callbacks. Finally it adds two unlabelled trailing entries, the first
 * wired to onClose. Reordering the calls changes the order in which the scope receives the
 * entries.
 */
package app.home3;

import app.api.VersionInfo;
import app.home.ChannelScreenLambda;
import app.home.StateSetterCallback;
import app.ui.channels.ComposeLambda;
import java.util.List;
import java.util.Map;

public final class BannerListContent implements ag.k {
    public final w0.k2_2 trialDaysLeft;
    public final HomeViewModel viewModel;
    public final w0.k2_2 trialReminderState;
    public final w0.y0_2 trialDismissedState;
    public final w0.y0_2 trialExpandedState;
    public final w0.k2_2 playUpdateMessage;
    public final w0.k2_2 softUpdateInfo;
    public final w0.k2_2 softUpdateState;
    public final w0.k2_2 softUpdateDismissedState;
    public final w0.y0_2 softUpdateExpandedState;
    public final w0.y0_2 sectionsState;
    public final ag.p_2 itemKeyFactory;
    public final Map itemsByKey;
    public final w0.k2_2 hiddenIds;
    public final c0.d0_2 listState;
    public final ag.k onItemPlay;
    public final ag.k onItemRecord;
    public final ag.k onItemRemind;
    public final ag.o_2 onItemDismiss;
    public final w0.k2_2 syncState;
    public final w0.k2_2 appUpdateInfo;
    public final w0.k2_2 playbackHint;
    public final w0.x0_2 updateVersion;
    public final w0.k2_2 selectionState;
    public final ag.a_2 onClose;

    public BannerListContent(w0.y0_2 trialDaysLeft, HomeViewModel homeViewModel, w0.y0_2 trialReminderState, w0.y0_2 trialDismissedState, w0.y0_2 trialExpandedState, w0.y0_2 playUpdateMessage, w0.y0_2 softUpdateInfo, w0.y0_2 softUpdateState, w0.y0_2 softUpdateDismissedState, w0.y0_2 softUpdateExpandedState, w0.y0_2 sectionsState, ag.p_2 itemKeyFactory, Map itemsByKey, w0.y0_2 hiddenIds, c0.d0_2 listState, ag.k onItemPlay, ag.k onItemRecord, ag.k onItemRemind, ag.o_2 onItemDismiss, w0.y0_2 syncState, w0.y0_2 appUpdateInfo, w0.y0_2 playbackHint, w0.x0_2 updateVersion, w0.y0_2 selectionState, ag.a_2 onClose) {
        this.trialDaysLeft = trialDaysLeft;
        this.viewModel = homeViewModel;
        this.trialReminderState = trialReminderState;
        this.trialDismissedState = trialDismissedState;
        this.trialExpandedState = trialExpandedState;
        this.playUpdateMessage = playUpdateMessage;
        this.softUpdateInfo = softUpdateInfo;
        this.softUpdateState = softUpdateState;
        this.softUpdateDismissedState = softUpdateDismissedState;
        this.softUpdateExpandedState = softUpdateExpandedState;
        this.sectionsState = sectionsState;
        this.itemKeyFactory = itemKeyFactory;
        this.itemsByKey = itemsByKey;
        this.hiddenIds = hiddenIds;
        this.listState = listState;
        this.onItemPlay = onItemPlay;
        this.onItemRecord = onItemRecord;
        this.onItemRemind = onItemRemind;
        this.onItemDismiss = onItemDismiss;
        this.syncState = syncState;
        this.appUpdateInfo = appUpdateInfo;
        this.playbackHint = playbackHint;
        this.updateVersion = updateVersion;
        this.selectionState = selectionState;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 composeScope = (c0.h_2) obj;
        // Null days left means no trial reminder; the value is read at build time and passed on as
        // an int.
        Number num = (Integer) this.trialDaysLeft.getValue();
        HomeViewModel homeViewModel = this.viewModel;
        if (num != null) {
            int daysLeft = num.intValue();
            TrialReminderSlot trialReminderSlot = new TrialReminderSlot(daysLeft, homeViewModel, this.trialReminderState, this.trialDismissedState, this.trialExpandedState);
            c0.h_2.n(composeScope, "trial_reminder_banner", new e1.h_2(-2135532625, trialReminderSlot, true), 2);
        }
        // Added with no condition, using shared static content.
        c0.h_2.n(composeScope, "sync_hint_banner", TrialReminderComposables.plainTextStyle, 2);
        // A null message skips the play update banner.
        String str = (String) this.playUpdateMessage.getValue();
        if (str != null) {
            ComposeLambda composeLambda = new ComposeLambda(str, homeViewModel, 1);
            c0.h_2.n(composeScope, "play_update_banner", new e1.h_2(1807340610, composeLambda, true), 2);
        }
        VersionInfo versionInfo = (VersionInfo) this.softUpdateInfo.getValue();
        // The soft update banner appears only when version info is present; its three states are
        // passed along with it.
        if (versionInfo != null) {
            ChannelScreenLambda channelScreenLambda = new ChannelScreenLambda(versionInfo, homeViewModel, this.softUpdateState, this.softUpdateDismissedState, this.softUpdateExpandedState);
            c0.h_2.n(composeScope, "soft_update_banner", new e1.h_2(-545173984, channelScreenLambda, true), 2);
        }
        w0.y0_2 sections = this.sectionsState;
        // The count is read from the current sections list. The same state is also passed to the
        // callback and to the sections content.
        int size = ((List) sections.getValue()).size();
        StateSetterCallback stateSetterCallback = new StateSetterCallback(sections, 25);
        // Receives the same view model, list state and item callbacks as the rest of the screen,
        // so actions from any section reach the same handlers.
        HomeSectionsContent sectionsContent = new HomeSectionsContent(sections, this.itemKeyFactory, this.itemsByKey, homeViewModel, this.hiddenIds, this.listState, this.onItemPlay, this.onItemRecord, this.onItemRemind, this.onItemDismiss, this.syncState, this.appUpdateInfo, this.playbackHint, this.updateVersion, this.selectionState);
        c0.h_2.p(composeScope, size, stateSetterCallback, new e1.h_2(-7372208, sectionsContent, true), 4);
        // Wired to onClose; this entry and the next carry no label.
        ScreenComposables screenComposables = new ScreenComposables(0, this.onClose);
        c0.h_2.n(composeScope, null, new e1.h_2(-511890823, screenComposables, true), 3);
        c0.h_2.n(composeScope, null, TrialReminderComposables.accentStyle, 3);
        return mf.d0_2.a;
    }
}
