/*
 * Builds the profile screen's sections: invoke calls c0.h_2.n once per section with p1, in a fixed
 * order. Each section is either a prebuilt UpdateUrlsAction entry or a content object wrapped by
 * e1.h_2 under its own integer key. Most sections are passed on every call. The rest depend on
 * values read during invoke: countState's h(), sectionState, pinState, avatarState, labelState and
 * whether secondaryAction is null. Several state holders are shared by more than one section.
 */
package app.playlist.ui

import app.ui.channels.ProfileContent
import com.evvatra.brariren.data.database.model.Profile
import app.home3.ComposeContentLambda
import app.home3.ScreenComposables
import app.onboarding2.OnboardingProfileContent
import app.playback3.PlayerOverlayContent
import app.home4.ProfileRepository
import app.livetv.ui.ScreenContentLambda
import app.home.HomeSectionsContent
import app.livetv.SettingsContent

/**
 * Adds the sections of the profile screen to the lazy list.
 */
class ProfileScreenContent(
    val secondaryAction: (() -> Unit)?,
    val job: n1.r_2,
    val isEditing: Boolean,
    val onSave: () -> Unit,
    val nameInput: w0.y0_2,
    val kidsEnabled: w0.y0_2,
    val nameState: w0.y0_2,
    val callbacks: w0.x0_2,
    val state: w0.y0_2,
    val flagState: w0.y0_2,
    val profile: Profile,
    val statsViewModel: PlaylistStatsViewModel,
    val scopeJob: n1.r_2,
    val sectionState: w0.y0_2,
    val pinState: w0.y0_2,
    val countState: w0.x0_2,
    val headerState: w0.y0_2,
    val scope: pg.c0_2,
    val profileRepository: ProfileRepository,
    val refreshJob: n1.r_2,
    val avatarState: w0.y0_2,
    val kidsState: w0.y0_2,
    val labelState: w0.y0_2,
    val hintState: w0.y0_2,
    val errorState: w0.y0_2,
    val selectedList: List<Any?>,
    val languageState: w0.y0_2,
    val languages: List<Any?>,
    val sortState: w0.y0_2,
    val countCallbacks: w0.x0_2,
    val cardState: w0.y0_2,
    val sectionsState: w0.y0_2,
    val pairState: w0.y0_2,
    val playerState: w0.y0_2,
    val channelSelection: ag.e_2,
    val onAdd: () -> Unit
) : Function1<c0.h_2, Unit> {
    override fun invoke(p1: c0.h_2) {
        c0.h_2.n(p1, null, e1.h_2(1001533877, ProfileEditContent(job, isEditing, onSave, nameInput), true), 3)
        c0.h_2.n(p1, null, e1.h_2(-246015764, OnboardingProfileContent(kidsEnabled, nameState, 2), true), 3)
        c0.h_2.n(p1, null, e1.h_2(-1156895507, ScreenContentLambda(callbacks, state, flagState, nameState), true), 3)
        c0.h_2.n(p1, null, e1.h_2(-2067775250, ComposeContentLambda(6, profile, statsViewModel, scopeJob), true), 3)
        c0.h_2.n(p1, null, e1.h_2(1316312303, OnboardingProfileContent(sectionState, pinState, 3), true), 3)
        c0.h_2.n(p1, null, e1.h_2(405432560, SettingsContent(countState, 2), true), 3)
        // countState is cast to w0.d1_2 to call h(); only a positive result brings in the
        // headerState section, so 0 or less skips it.
        if ((countState as w0.d1_2).h() > 0) {
            c0.h_2.n(p1, null, e1.h_2(1464734480, ProfileContent(headerState, 13), true), 3)
        }
        // The whole pin block is skipped while sectionState holds true; the cast requires a
        // Boolean.
        if (!(sectionState.value as Boolean)) {
            c0.h_2.n(p1, null, UpdateUrlsAction.pinHeader, 3)
            c0.h_2.n(p1, null, e1.h_2(1738988606, ProfileContent(pinState, 14), true), 3)
            // Shares pinState, avatarState, kidsState and labelState with the conditions below,
            // and also gets the repository, profile and refreshJob.
            val kidsContent = HomeSectionsContent(
                scope,
                profileRepository,
                profile,
                refreshJob,
                avatarState,
                pinState,
                kidsState,
                labelState,
                hintState
            )
            c0.h_2.n(p1, null, e1.h_2(1960900287, kidsContent, true), 3)

            // All four checks below require pinState false. Example: with avatarState true and
            // labelState "0000", the labelState/kidsState section, defaultPinNote and pinFooter
            // are added but pinOffNote is not; with avatarState false, only pinOffNote follows.
            if (!(pinState.value as Boolean) && (avatarState.value as Boolean)) {
                c0.h_2.n(p1, null, e1.h_2(300204130, OnboardingProfileContent(labelState, kidsState, 4), true), 3)
            }
            if (!(pinState.value as Boolean) && !(avatarState.value as Boolean)) {
                c0.h_2.n(p1, null, UpdateUrlsAction.pinOffNote, 3)
            }
            // The match is exact; any other label skips this note.
            if (!(pinState.value as Boolean) && (avatarState.value as Boolean) && labelState.value as String == "0000") {
                c0.h_2.n(p1, null, UpdateUrlsAction.defaultPinNote, 3)
            }
            if (!(pinState.value as Boolean) && (avatarState.value as Boolean)) {
                c0.h_2.n(p1, null, UpdateUrlsAction.pinFooter, 3)
            }
        }
        // From here on, each section is passed on every call regardless of state.
        c0.h_2.n(p1, null, e1.h_2(-505447183, ProfileContent(errorState, 8), true), 3)
        c0.h_2.n(p1, null, e1.h_2(-1416326926, LanguagePickerContent(selectedList, languageState, 2), true), 3)
        c0.h_2.n(p1, null, e1.h_2(1967760627, LanguagePickerContent(languages, sortState, 3), true), 3)
        c0.h_2.n(p1, null, UpdateUrlsAction.languagesFooter, 3)
        c0.h_2.n(p1, null, e1.h_2(132150830, SettingsContent(countCallbacks, 1), true), 3)
        c0.h_2.n(p1, null, e1.h_2(-778728913, ProfileContent(cardState, 9), true), 3)
        c0.h_2.n(p1, null, e1.h_2(-1689608656, ProfileContent(sectionsState, 10), true), 3)
        c0.h_2.n(p1, null, e1.h_2(1694478897, ProfileContent(pairState, 11), true), 3)
        c0.h_2.n(p1, null, e1.h_2(783599154, ProfileContent(playerState, 12), true), 3)
        // Receives channelSelection and fourteen state objects that earlier sections also get, so
        // changing one of them affects both places.
        c0.h_2.n(
            p1,
            null,
            e1.h_2(
                -127280589,
                PlayerOverlayContent(
                    channelSelection,
                    nameState,
                    callbacks,
                    sectionState,
                    languageState,
                    sortState,
                    errorState,
                    pinState,
                    countCallbacks,
                    cardState,
                    sectionsState,
                    pairState,
                    playerState,
                    countState,
                    headerState
                ),
                true
            ),
            3
        )
        // A null secondaryAction leaves its section out; onAdd is always passed, and bottomSpacer
        // is the last call.
        if (secondaryAction != null) {
            c0.h_2.n(p1, null, e1.h_2(1597252488, ScreenComposables(6, secondaryAction), true), 3)
        }
        c0.h_2.n(p1, null, e1.h_2(-1038160332, ScreenComposables(7, onAdd), true), 3)
        c0.h_2.n(p1, null, UpdateUrlsAction.bottomSpacer, 3)
    }
}
