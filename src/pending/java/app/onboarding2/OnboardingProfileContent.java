/*
 * Composable content blocks for the onboarding profile step, chosen by a case index and sharing
 * two states. Case 0 draws an icon item whose header lambda is an InitialLetterHeader. Cases 1 and
 * 3 draw the kids-profile selectable card, and case 2 draws a section header titled with the
 * profile-name string. The default draws a clickable TV surface with a rounded shape, theme
 * colours, a border and a scale from TvComponentDefaults. Each case first asks the composer
 * whether it must run, otherwise skips to the end of its group, and each handler it builds is
 * remembered once per composition slot.
 */
package app.onboarding2;

import androidx.compose.foundation.layout.d_2;
import androidx.tv.material3.Border;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceDefaults;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import androidx.tv.material3.SurfaceKt;

import app.media.util.MediaHelpers;
import app.paywall.CursorUtil;
import app.playlist.ui.AboutScreenKt;
import app.playlist.ui.ProfileScreensKt;
import app.slots.Composer;
import app.slots.ComposerImpl;
import app.slots.Composers;
import app.slots.EmptyValue;
import app.slots.MutableState;
import app.sync.ComposeContentLambda;
import app.theme2.ThemeColors;
import app.ui.channels.SearchStateUpdater;
import app.ui.channels.TvComponentDefaults;
import functions.Action;
import functions.ComposableFunction;
import functions.Function1;
import graphics.ColorHelpers;
import handlers.StatePairAction;
import lambdas.ComposableLambdas;
import lang.Unit;
import layout.ColumnScope2;
import lazylist.BoxScope;
import shapes.RoundedShape;
import shapes.ShapeFactory;
import ui.Modifier;
import ui.ModifierCompanion;

import com.evvatra.brariren.tv.R;

public final class OnboardingProfileContent implements ComposableFunction {
    public final int caseIndex;
    /**
     * Holds an integer in case 0, where it is the icon item's first argument, and a boolean in
     * cases 1 and 3, where it is the card's selected flag. Its type therefore depends on the case
     * index the instance was built with.
     */
    public final MutableState kidsEnabled;
    /**
     * Never read directly here. It is only handed on to the header lambdas, the state updaters and
     * the click action.
     */
    public final MutableState nameState;

    public OnboardingProfileContent(MutableState mutableState, MutableState mutableState2, int i) {
        this.caseIndex = i;
        this.kidsEnabled = mutableState;
        this.nameState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both states are taken into locals, so every branch and its remembered handlers get the
        // same two instances.
        int i = this.caseIndex;
        EmptyValue empty = Composers.EMPTY;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.nameState;
        MutableState mutableState2 = this.kidsEnabled;
        switch (i) {
            case 0: {
                ColumnScope2 selectableCard = (ColumnScope2) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                // getClass on the scope only forces a null check. The scope is otherwise unused in
                // every branch.
                selectableCard.getClass();
                // shouldRun is false only when bits 0 and 4 of changed are exactly 16: changed 16
                // gives false, while 0 or 17 gives true. The composer then decides, together with
                // bit 0, whether to compose the body or skip it.
                boolean shouldRun = (changed & 17) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    // The number read from the first state is the icon argument, and the header
                    // lambda receives the second state.
                    AboutScreenKt.iconItem(((Number) mutableState2.getValue()).intValue(), d_2.c, "Avatar",
                            ComposableLambdas.composableLambda(1547910604, new InitialLetterHeader(mutableState, 0), composerImpl),
                            composerImpl, 3504);
                } else {
                    // Skipping keeps what this group emitted last time unchanged.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                BoxScope selectableCard2 = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed = (Integer) obj3;
                selectableCard2.getClass();
                boolean shouldRun = (changed & 17) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    String str = MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_kids_profile);
                    String str2 = MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_kids_profile_desc);
                    boolean zBooleanValue = (Boolean) mutableState2.getValue();
                    // rememberedValue returns the EMPTY marker on the first composition, so the
                    // updater is created once and stored. Later recompositions reuse that same
                    // instance, which keeps the callback identity stable.
                    Object objRememberedValue = composerImpl.rememberedValue();
                    if (objRememberedValue == empty) {
                        // Index 8 selects the updater's behaviour. Case 3 builds the same card
                        // with index 7, and that is the only difference between the two cases.
                        objRememberedValue = new SearchStateUpdater(mutableState2, mutableState, 8);
                        composerImpl.updateRememberedValue(objRememberedValue);
                    }
                    ProfileScreensKt.SelectableCard(str, str2, zBooleanValue, (Function1) objRememberedValue, false, null, composerImpl, 3072, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                BoxScope boxScope = (BoxScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed = (Integer) obj3;
                boxScope.getClass();
                boolean shouldRun = (changed & 17) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer3;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    // The section's content lambda receives both states.
                    ProfileScreensKt.SettingsSectionHeader(MediaHelpers.getStringResource(composerImpl, R.string.feat_onboarding_profile_name),
                            ComposableLambdas.composableLambda(-1092792002, new ComposeContentLambda(mutableState2, mutableState, 15), composerImpl),
                            composerImpl, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                BoxScope boxScope2 = (BoxScope) obj;
                Composer composer4 = (Composer) obj2;
                int changed = (Integer) obj3;
                boxScope2.getClass();
                boolean shouldRun = (changed & 17) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer4;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    String str3 = MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_kids_profile);
                    String str4 = MediaHelpers.getStringResource(composerImpl, R.string.ui_profile_kids_profile_desc);
                    boolean zBooleanValue2 = (Boolean) mutableState2.getValue();
                    Object objRememberedValue2 = composerImpl.rememberedValue();
                    if (objRememberedValue2 == empty) {
                        objRememberedValue2 = new SearchStateUpdater(mutableState2, mutableState, 7);
                        composerImpl.updateRememberedValue(objRememberedValue2);
                    }
                    ProfileScreensKt.SelectableCard(str3, str4, zBooleanValue2, (Function1) objRememberedValue2, false, null, composerImpl, 3072, 48);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                BoxScope boxScope3 = (BoxScope) obj;
                Composer composer5 = (Composer) obj2;
                int changed = (Integer) obj3;
                boxScope3.getClass();
                boolean shouldRun = (changed & 17) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer5;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    ClickableSurfaceDefaults clickableSurfaceDefaults = ClickableSurfaceDefaults.INSTANCE;
                    // The same 12-unit radius is used for the surface shape and its border shape,
                    // so the outline matches the corners.
                    float cornerRadius = 12;
                    RoundedShape roundedShape = ShapeFactory.rounded(cornerRadius);
                    int stable = ClickableSurfaceDefaults.$stable;
                    int shiftedStable = stable << 15;
                    // The same shifted stability value is passed to the shape builder and, below,
                    // to the border builder.
                    ClickableSurfaceShape clickableSurfaceShape = clickableSurfaceDefaults.shape(roundedShape, null, null, null, null, composerImpl, shiftedStable, 30);
                    ClickableSurfaceColors clickableSurfaceColors = clickableSurfaceDefaults.colors_oq7We08(ThemeColors.containerColor, 0L, ThemeColors.contentColor, 0L, 0L, 0L, 0L, 0L, composerImpl, stable << 24 | 390, 250);
                    // The border is a 2-unit stroke in the helper border colour, and it is only
                    // given for the second border slot.
                    ClickableSurfaceBorder clickableSurfaceBorder = clickableSurfaceDefaults.border(null, new Border(CursorUtil.createBorderStroke(ColorHelpers.borderColor, 2), 0.0f, ShapeFactory.rounded(cornerRadius), 2, null), null, null, null, composerImpl, shiftedStable, 29);
                    TvComponentDefaults tvComponentDefaults = TvComponentDefaults.INSTANCE;
                    ClickableSurfaceScale clickableSurfaceNoScale = TvComponentDefaults.clickableSurfaceNoScale();
                    Modifier modifier = d_2.e(ModifierCompanion.INSTANCE, 1.0f);
                    Object objRememberedValue3 = composerImpl.rememberedValue();
                    // Remembered like the updaters above. Clicking the surface runs this pair
                    // action with index 9 on both states.
                    if (objRememberedValue3 == empty) {
                        objRememberedValue3 = new StatePairAction(mutableState2, mutableState, 9);
                        composerImpl.updateRememberedValue(objRememberedValue3);
                    }
                    // The inner content is the static surfaceContent lambda, so only the click
                    // action is tied to this instance's states.
                    SurfaceKt.Surface_05tvjtU((Action) objRememberedValue3, modifier, null, false, 0.0f, clickableSurfaceShape, clickableSurfaceColors, clickableSurfaceNoScale, clickableSurfaceBorder, null, null, AboutScreenKt.surfaceContent, composerImpl, 54, 48, 1564);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
