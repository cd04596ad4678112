/*
 * Deferred composable call that re-invokes one of two screens with arguments captured at
 * construction, run as a (composer, changed) function. The constructor used picks the case. The
 * one taking a title String first sets case 1 and calls PaywallUtils.PaywallContent. The one
 * taking a List first sets case 0 and calls OnboardingScreens.EpgOnboardingContent. Several fields
 * are shared between both cases and hold different types, so invoke casts them back according to
 * the case index.
 */
package app.onboarding2;

import app.paywall.PaywallUtils;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import functions.Action;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import ui.Modifier;

import java.util.List;

public final class OnboardingStepLayout implements Function2 {
    public final int caseIndex;
    public final String title;
    public final String subtitle;
    public final String label;
    public final List items;
    /**
     * Holds a String in case 1 and a Function1 in case 0.
     */
    public final Object value;
    public final Function1 onSelect;
    public final Action onBack;
    /**
     * Holds a Modifier in case 1 and an Action in case 0.
     */
    public final Object modifierOrAction;
    public final Action onAction;
    /**
     * Holds a String in case 1 and an Action in case 0.
     */
    public final Object extra;
    public final boolean enabled;
    /**
     * First changed-flags word from the original call. invoke sets bit 0 in it before passing it
     * on.
     */
    public final int scale;
    /**
     * Second flags word, passed through updateChangedFlags without setting any bit.
     */
    public final int flags;

    public OnboardingStepLayout(String str, String str2, String str3, List list, String str4, Function1 function1, Action action, Modifier modifier, Action action2, String str5, boolean z, int i, int i2) {
        this.caseIndex = 1;
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.items = list;
        this.value = str4;
        this.onSelect = function1;
        this.onBack = action;
        this.modifierOrAction = modifier;
        this.onAction = action2;
        this.extra = str5;
        this.enabled = z;
        this.scale = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                Function1 function12 = (Function1) this.value;
                Action action3 = (Action) this.modifierOrAction;
                Action action4 = (Action) this.extra;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set in the first word, so for example a stored 4 is passed on as 5
                // after updateChangedFlags.
                int iUpdateChangedFlags = ComposeHelpers.updateChangedFlags(this.scale | 1);
                int iUpdateChangedFlags2 = ComposeHelpers.updateChangedFlags(this.flags);
                // The argument order follows the EPG screen's parameter list, not the field
                // layout.
                OnboardingScreens.EpgOnboardingContent(this.items, this.onSelect, function12, this.onBack, this.onAction, this.title, this.subtitle, this.label, action3, this.enabled, action4, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
                break;
            }
            default: {
                String str7 = (String) this.value;
                Modifier modifier = (Modifier) this.modifierOrAction;
                String str8 = (String) this.extra;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags3 = ComposeHelpers.updateChangedFlags(this.scale | 1);
                int iUpdateChangedFlags4 = ComposeHelpers.updateChangedFlags(this.flags);
                PaywallUtils.PaywallContent(this.title, this.subtitle, this.label, this.items, str7, this.onSelect, this.onBack, modifier, this.onAction, str8, this.enabled, composer2, iUpdateChangedFlags3, iUpdateChangedFlags4);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public OnboardingStepLayout(List list, Function1 function1, Function1 function12, Action action, Action action2, String str, String str2, String str3, Action action3, boolean z, Action action4, int i, int i2) {
        // Case 0 constructor: the parameter order matches the EPG content call, not the case 1
        // constructor.
        this.caseIndex = 0;
        this.items = list;
        this.onSelect = function1;
        this.value = function12;
        this.onBack = action;
        this.onAction = action2;
        this.title = str;
        this.subtitle = str2;
        this.label = str3;
        this.modifierOrAction = action3;
        this.enabled = z;
        this.extra = action4;
        this.scale = i;
        this.flags = i2;
    }
}
