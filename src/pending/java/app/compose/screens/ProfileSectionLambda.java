/*
 * One class carries three composable bodies, selected by contentIndex. Mode 0 draws the
 * entitlement panel. Mode 1 draws the home-sections editor. Any other value draws one row of a
 * reorderable section list. The fields are loosely typed so one layout serves every mode, and each
 * branch casts them to what it needs; a mode paired with field types meant for another fails with
 * ClassCastException at invoke. States are read during composition so changes recompose the
 * content, and callbacks live in composer slots so they survive recomposition.
 */
package app.compose.screens;

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import api.EntitlementState;
import entitlement.EntitlementPanel;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.Function1;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import lang.Unit;
import onboarding.OnboardingViewModel;
import app.onboarding2.StateSetter;
import app.home3.DonateScreen;
import profile.HomeSectionState;
import app.home3.MoveSectionAction;
import app.home3.ProfileComposablesKt;
import app.home3.ResetFlagAction;
import app.home3.ToggleSectionVisibility;
import app.home3.ToggleSelection;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.Empty;
import runtime.MetadataState;
import runtime.MutableState;

public final class ProfileSectionLambda implements ComposableFunction4 {
    /**
     * In mode 0 this is the onboarding view model. In mode 1 it is a state holding a
     * HomeSectionState. In list-row mode it is an ArrayList of ProfileHomeSectionPreference
     * indexed by row.
     */
    public final Object sections;
    /**
     * In mode 0 this holds an EntitlementState or null. In mode 1 it is the target of the
     * StateSetter. In list-row mode it is the live list whose order sets each row's position.
     */
    public final MutableState sectionsState;
    /**
     * In mode 0 this holds a String. In mode 1 it is a MutableState of Boolean. In list-row mode
     * it is a MutableState holding the selected index or null.
     */
    public final MetadataState selectedIndex;
    /**
     * Values 0 and 1 select fixed branches. Any other value falls through to the list-row branch.
     */
    public final int contentIndex;

    public ProfileSectionLambda(Object obj, MutableState mutableState, MetadataState metadataState, int contentIndex) {
        this.contentIndex = contentIndex;
        this.sections = obj;
        this.sectionsState = mutableState;
        this.selectedIndex = metadataState;
    }

    /**
     * This constructor always selects mode 1. Storing a MutableState in selectedIndex compiles
     * because MutableState is assignable to MetadataState.
     */
    public ProfileSectionLambda(MutableState sectionsState, MutableState sections, MutableState selectedIndex) {
        this.contentIndex = 1;
        this.sectionsState = sectionsState;
        this.sections = sections;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.contentIndex) {
            case 0:
                OnboardingViewModel onboardingViewModel = (OnboardingViewModel) this.sections;
                Composer composer = (Composer) p3;
                EntitlementState entitlementState = (EntitlementState) this.sectionsState.getValue();
                String str = entitlementState != null ? entitlementState.plan : null;
                // Locale.ROOT keeps the lowercasing independent of the device locale. For example,
                // a plan of "Premium" becomes "premium", and a missing state or plan falls back to
                // "no_entitlement".
                String lowerCase = str != null ? str.toLowerCase(Locale.ROOT) : null;
                if (lowerCase == null) {
                    lowerCase = "no_entitlement";
                }
                String value = (String) this.selectedIndex.getValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                boolean changed = composerImpl.changed(onboardingViewModel);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                    // Rebuilt only when the view model instance changes. Otherwise the previously
                    // stored callback is reused.
                    rememberedValue = new ProducerScope(onboardingViewModel, null, 0);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                EntitlementPanel.show(lowerCase, value, (Function1) rememberedValue, null, composerImpl, 0);
                break;
            case 1:
                MutableState mutableState = (MutableState) this.sections;
                MutableState mutableState2 = (MutableState) this.selectedIndex;
                Composer composer2 = (Composer) p3;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                Object rememberedValue2 = composerImpl2.rememberedValue();
                Empty empty = ComposerEmpty.INSTANCE;
                if (rememberedValue2 == empty) {
                    // Created once with no key, because it captures only the fixed sectionsState
                    // field.
                    rememberedValue2 = new StateSetter(this.sectionsState, 15);
                    composerImpl2.updateRememberedValue(rememberedValue2);
                }
                Function1 function12 = (Function1) rememberedValue2;
                HomeSectionState homeSectionState = (HomeSectionState) mutableState.getValue();
                Object rememberedValue3 = composerImpl2.rememberedValue();
                if (rememberedValue3 == empty) {
                    // Each reset action captures its own state and is created once. Both slot
                    // reads still happen on every pass, which keeps the slot order stable.
                    rememberedValue3 = new ResetFlagAction(mutableState, 4);
                    composerImpl2.updateRememberedValue(rememberedValue3);
                }
                ClickAction clickAction = (ClickAction) rememberedValue3;
                boolean booleanValue = ((Boolean) mutableState2.getValue()).booleanValue();
                Object rememberedValue4 = composerImpl2.rememberedValue();
                if (rememberedValue4 == empty) {
                    rememberedValue4 = new ResetFlagAction(mutableState2, 5);
                    composerImpl2.updateRememberedValue(rememberedValue4);
                }
                DonateScreen.HomeSectionsContent(function12, homeSectionState, clickAction, booleanValue, (ClickAction) rememberedValue4, composerImpl2, 24966);
                break;
            default:
                ArrayList arrayList = (ArrayList) this.sections;
                MutableState mutableState3 = (MutableState) this.selectedIndex;
                // Here p2 is the row index and p4 the caller's change flags, both passed as boxed
                // Integers.
                int intValue = (Integer) p2;
                Composer composer3 = (Composer) p3;
                int intValue2 = (Integer) p4;
                // When neither bit 16 nor bit 32 is set, the index's change status is unknown, so
                // it is computed here: 32 if changed, 16 if not.
                if ((intValue2 & 48) == 0) {
                    intValue2 |= ((ComposerImpl) composer3).changed(intValue) ? 32 : 16;
                }
                // The row is skipped when nothing it depends on has changed.
                boolean parametersChanged = (intValue2 & 145) != 144;
                // Bit 1 is passed separately as the force flag. Example: flags of 128 with an
                // unchanged index become 144, and 144 & 145 is 144, so parametersChanged is false
                // and the row may be skipped. If the index changed, the flags become 160, which
                // masks to 128, so the row runs.
                int forceFlag = intValue2 & 1;
                ComposerImpl composerImpl4 = (ComposerImpl) composer3;
                if (composerImpl4.shouldExecute(forceFlag, parametersChanged)) {
                    // The preference comes from the fixed ArrayList, but its index is looked up in
                    // the live sectionsState list. Positions therefore follow any reordering of
                    // that list.
                    ProfileHomeSectionPreference profileHomeSectionPreference = (ProfileHomeSectionPreference) arrayList.get(intValue);
                    MutableState mutableState4 = this.sectionsState;
                    int indexOf = ((List) mutableState4.getValue()).indexOf(profileHomeSectionPreference);
                    // Displayed positions are one-based, so the section at index 0 is shown as 1.
                    int position = indexOf + 1;
                    Integer num = (Integer) mutableState3.getValue();
                    // A null selection matches no row.
                    boolean isSelected = num != null && num.intValue() == indexOf;
                    // In a list of four, index 0 can only move down, index 3 can only move up, and
                    // indexes 1 and 2 can move both ways.
                    boolean canMoveUp = indexOf > 0;
                    boolean canMoveDown = indexOf < ((List) mutableState4.getValue()).size() - 1;
                    // Each row callback is keyed on the index. After a move it is rebuilt so it
                    // acts on the section's new position.
                    boolean changed2 = composerImpl4.changed(indexOf);
                    Object rememberedValue5 = composerImpl4.rememberedValue();
                    Empty empty2 = ComposerEmpty.INSTANCE;
                    if (changed2 || rememberedValue5 == empty2) {
                        rememberedValue5 = new ToggleSelection(indexOf, mutableState3, 0);
                        composerImpl4.updateRememberedValue(rememberedValue5);
                    }
                    ClickAction clickAction2 = (ClickAction) rememberedValue5;
                    boolean changed3 = composerImpl4.changed(indexOf);
                    Object rememberedValue6 = composerImpl4.rememberedValue();
                    if (changed3 || rememberedValue6 == empty2) {
                        // The trailing 0 and 1 give two distinct move actions over the same index
                        // and the same two states. HomeSectionRow receives them right after the
                        // can-move flags.
                        rememberedValue6 = new MoveSectionAction(indexOf, mutableState4, mutableState3, 0);
                        composerImpl4.updateRememberedValue(rememberedValue6);
                    }
                    ClickAction clickAction3 = (ClickAction) rememberedValue6;
                    boolean changed4 = composerImpl4.changed(indexOf);
                    Object rememberedValue7 = composerImpl4.rememberedValue();
                    if (changed4 || rememberedValue7 == empty2) {
                        rememberedValue7 = new MoveSectionAction(indexOf, mutableState4, mutableState3, 1);
                        composerImpl4.updateRememberedValue(rememberedValue7);
                    }
                    ClickAction clickAction4 = (ClickAction) rememberedValue7;
                    boolean changed5 = composerImpl4.changed(profileHomeSectionPreference);
                    Object rememberedValue8 = composerImpl4.rememberedValue();
                    if (changed5 || rememberedValue8 == empty2) {
                        // This callback is keyed on the preference object rather than on the
                        // index.
                        rememberedValue8 = new ToggleSectionVisibility(mutableState4, profileHomeSectionPreference, 0);
                        composerImpl4.updateRememberedValue(rememberedValue8);
                    }
                    // The final argument is ProfileHomeSectionPreference.$stable shifted left by
                    // three bits.
                    ProfileComposablesKt.HomeSectionRow(position, profileHomeSectionPreference, isSelected, clickAction2, canMoveUp, canMoveDown, clickAction3, clickAction4, (ClickAction) rememberedValue8, null, composerImpl4, ProfileHomeSectionPreference.$stable << 3);
                } else {
                    // Skipping leaves the row's previous output and slots in place.
                    composerImpl4.skipToGroupEnd();
                }
                // This branch returns directly. The other two break out of the switch and return
                // Unit after it.
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
