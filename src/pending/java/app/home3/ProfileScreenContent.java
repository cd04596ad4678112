/*
 * Fills a c0.h_2 list scope for the profile settings screen by calling c0.h_2.n once per section
 * in a fixed order, building each section from the stored states and callbacks. Several sections
 * hold the same state objects; emailState, for example, reaches ProfileSettingsContent2,
 * AvatarSurfaceContent and ProgrammeDialogContent. loadingState, savingState and errorState are
 * read when invoke runs to decide which middle sections appear. The sections from the filter
 * section to closingItem are added on every call.
 */
package app.home3;

import android.content.Context;
import app.adult.AdultScreenContent;
import app.home2.ProfileOnboardingLambda;
import app.livetv.TabRowContent;
import app.player2.ProgrammeDialogContent;
import app.profile2.ProfileRepository;
import app.ui.SettingsComposables;
import com.evvatra.brariren.data.database.model.Profile;
import he.Function0;
import he.Function1;
import java.util.List;
import sd.Unit;
import we.CoroutineScope;
import w0.MutableIntState;
import w0.MutableState;
import w0.State;

public final class ProfileScreenContent implements Function1 {
    /**
     * Reaches only EditProfileButton, together with isTablet, onBack and nameState.
     */
    public final n1.r_2 navigator;

    public final boolean isTablet;

    public final Function0 onBack;

    public final MutableState nameState;

    public final MutableState ageState;

    public final MutableState emailState;

    public final MutableIntState dialogState;

    public final Context context;

    public final MutableState editingState;

    public final MutableState loadingState;

    public final MutableState savingState;

    public final MutableState errorState;

    public final CoroutineScope scope;

    public final ProfileRepository repository;

    public final Profile profile;

    public final MutableState pinState;

    public final MutableState lockState;

    public final MutableState filterState;

    public final List languages;

    public final MutableState languageState;

    public final List sections;

    public final MutableState sectionState;

    public final MutableIntState tabState;

    public final MutableState themeState;

    public final MutableState fontState;

    public final MutableState sizeState;

    public final MutableState sortState;

    public final he.d_2 onItemSelect;

    public final Function0 onFinish;

    /**
     * Stores every argument unchanged; the languages and sections lists are kept by reference, not
     * copied.
     */
    public ProfileScreenContent(n1.r_2 navigator, boolean isTablet, Function0 onBack, MutableState nameState, MutableState ageState, MutableState emailState, MutableIntState dialogState, Context context, MutableState editingState, MutableState loadingState, MutableState savingState, MutableState errorState, CoroutineScope coroutineScope, ProfileRepository profileRepository, Profile profile, MutableState pinState, MutableState lockState, MutableState filterState, List languages, MutableState languageState, List sections, MutableState sectionState, MutableIntState tabState, MutableState themeState, MutableState fontState, MutableState sizeState, MutableState sortState, he.d_2 onItemSelect, Function0 onFinish) {
        this.navigator = navigator;
        this.isTablet = isTablet;
        this.onBack = onBack;
        this.nameState = nameState;
        this.ageState = ageState;
        this.emailState = emailState;
        this.dialogState = dialogState;
        this.context = context;
        this.editingState = editingState;
        this.loadingState = loadingState;
        this.savingState = savingState;
        this.errorState = errorState;
        this.scope = coroutineScope;
        this.repository = profileRepository;
        this.profile = profile;
        this.pinState = pinState;
        this.lockState = lockState;
        this.filterState = filterState;
        this.languages = languages;
        this.languageState = languageState;
        this.sections = sections;
        this.sectionState = sectionState;
        this.tabState = tabState;
        this.themeState = themeState;
        this.fontState = fontState;
        this.sizeState = sizeState;
        this.sortState = sortState;
        this.onItemSelect = onItemSelect;
        this.onFinish = onFinish;
    }

    @Override // he.Function1
	public final Object invoke(Object obj) {
        c0.h_2 listScope = (c0.h_2) obj;
        listScope.getClass();
        c0.h_2.n(listScope, null, new e1.g_2(-395866457, new EditProfileButton(this.navigator, this.isTablet, this.onBack, this.nameState), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(1158790814, new ProfileSettingsContent2(this.ageState, this.emailState, 0), true), 3);
        // AvatarSurfaceContent gets context, dialogState, editingState and emailState; no other
        // section receives editingState.
        c0.h_2.n(listScope, null, new e1.g_2(930000863, new AvatarSurfaceContent(this.dialogState, this.context, this.editingState, this.emailState, 1), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(701210912, new ProfileSettingsContent2(this.loadingState, this.savingState, 1), true), 3);
        // Everything in this block needs loadingState to hold false. The value is cast to Boolean
        // and unboxed, so a null value throws NullPointerException.
        if (!((Boolean) this.loadingState.getValue()).booleanValue()) {
            c0.h_2.n(listScope, null, DonateScreen.addProfileCardContent, 3);
            c0.h_2.n(listScope, null, new e1.g_2(-1512751879, new ProfileSettingsContent2(this.savingState, this.errorState, 2), true), 3);
            // errorValue is the same object as errorState, viewed as a read-only State for the
            // checks below.
            State errorValue = this.errorState;
            // AdultScreenContent gets scope, repository, profile and pinState, which no other
            // section receives, plus errorState and savingState.
            c0.h_2.n(listScope, null, new e1.g_2(1871335674, new AdultScreenContent(this.scope, this.repository, this.profile, errorValue, this.savingState, this.pinState, 2), true), 3);
            // The three checks pick the toggle sections. Saving false with error true adds the
            // lock section and toggleOnItem. Saving false with error false adds only
            // toggleOffItem. Saving true adds none of them.
            if (!((Boolean) this.savingState.getValue()).booleanValue() && ((Boolean) errorValue.getValue()).booleanValue()) {
                c0.h_2.n(listScope, null, new e1.g_2(197998365, new SettingsComposables(this.lockState, 15), true), 3);
            }
            if (!((Boolean) this.savingState.getValue()).booleanValue() && !((Boolean) errorValue.getValue()).booleanValue()) {
                c0.h_2.n(listScope, null, DonateScreen.toggleOffItem, 3);
            }
            if (!((Boolean) this.savingState.getValue()).booleanValue() && ((Boolean) errorValue.getValue()).booleanValue()) {
                c0.h_2.n(listScope, null, DonateScreen.toggleOnItem, 3);
            }
        }
        c0.h_2.n(listScope, null, new e1.g_2(472420961, new SettingsComposables(this.filterState, 16), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(243631010, new LanguageSettingsContent(this.languages, this.languageState, 2), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(14841059, new LanguageSettingsContent(this.sections, this.sectionState, 3), true), 3);
        c0.h_2.n(listScope, null, DonateScreen.middleItem, 3);
        // TabRowContent and ProgrammeDialogContent hold the same tabState object.
        c0.h_2.n(listScope, null, new e1.g_2(-442738843, new TabRowContent(this.tabState, 1), true), 3);
        // The four sections below differ only in the state and the number passed to
        // SettingsComposables, 11 to 14; the lock section above uses 15 on the same class.
        c0.h_2.n(listScope, null, new e1.g_2(-671528794, new SettingsComposables(this.themeState, 11), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(-1066310048, new SettingsComposables(this.fontState, 12), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(-1295099999, new SettingsComposables(this.sizeState, 13), true), 3);
        c0.h_2.n(listScope, null, new e1.g_2(-1523889950, new SettingsComposables(this.sortState, 14), true), 3);
        // ProgrammeDialogContent receives onItemSelect and twelve states, each of which an earlier
        // section also uses.
        c0.h_2.n(listScope, null, new e1.g_2(-1752679901, new ProgrammeDialogContent(this.onItemSelect, this.emailState, this.dialogState, this.loadingState, this.languageState, this.sectionState, this.filterState, this.savingState, this.tabState, this.themeState, this.fontState, this.sizeState, this.sortState), true), 3);
        // onFinish reaches only this onboarding section; the closing item after it takes no stored
        // values.
        c0.h_2.n(listScope, null, new e1.g_2(-1981469852, new ProfileOnboardingLambda(9, this.onFinish), true), 3);
        c0.h_2.n(listScope, null, DonateScreen.closingItem, 3);
        return Unit.INSTANCE;
    }
}
