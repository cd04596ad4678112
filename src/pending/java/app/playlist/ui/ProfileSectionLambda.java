/*
 * Supplies the content of one list item on the profile screen. It builds a name-change callback
 * and a submit action, caches each in the composer across recompositions, and passes them with the
 * view model and back action to ActionRow. The name-change callback captures the profile and the
 * name, profile and error states. The submit action captures the scope, entitlement gate, profile
 * and the saving, profile and error states.
 */
package app.playlist.ui;

import functions.Action;
import functions.ComposeItemContent;
import functions.Function1;
import app.bear.EntitlementGate;
import app.data.query.MultiActionLambda;
import app.playback2.MultiStepAction;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ComposerStateKey;
import app.slots.SettableValue;
import com.evvatra.brariren.data.database.model.Profile;
import coroutines.CoroutineScope;
import lang.Unit;

public final class ProfileSectionLambda implements ComposeItemContent {

    public final ProfilesViewModel viewModel;
    public final Action onBack;
    public final Profile profile;
    public final SettableValue profileState;
    public final CoroutineScope scope;
    public final EntitlementGate gate;
    public final SettableValue nameState;
    public final SettableValue errorState;
    public final SettableValue savingState;

    public ProfileSectionLambda(ProfilesViewModel viewModel, Action onBack, Profile profile, SettableValue profileState, CoroutineScope scope, EntitlementGate gate, SettableValue nameState, SettableValue errorState, SettableValue savingState) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.profile = profile;
        this.profileState = profileState;
        this.scope = scope;
        this.gate = gate;
        this.nameState = nameState;
        this.errorState = errorState;
        this.savingState = savingState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object flagsArg) {
        ComposerImpl composer = (ComposerImpl) composerArg;
        Profile profile = this.profile;
        // A bitwise or is used instead of ||, so both changed checks run on every pass and the
        // composer records each input even when the first one already differs.
        boolean invalid = composer.changedInstance(profile) | composer.changed(this.profileState);
        Object rememberedValue = composer.rememberedValue();
        ComposerStateKey empty = ComposerConstants.EMPTY;
        // On the first composition the slot holds the EMPTY marker, so the callback is built then
        // as well as whenever an input changes. The two rememberedValue calls must keep their
        // order, because each one reads the next remembered slot.
        if (invalid || rememberedValue == empty) {
            MultiActionLambda created = new MultiActionLambda(profile, this.nameState, this.profileState, this.errorState, 17);
            composer.updateRememberedValue(created);
            rememberedValue = created;
        }
        Function1 onNameChange = (Function1) rememberedValue;
        CoroutineScope scope = this.scope;
        // The submit action is rebuilt when the scope, gate or profile instance changes, or when
        // the profile state changes. Changes to the saving or error state alone keep the cached
        // action.
        boolean invalidSubmit = composer.changedInstance(scope) | composer.changedInstance(this.gate) | composer.changedInstance(profile) | composer.changed(this.profileState);
        Object rememberedSubmit = composer.rememberedValue();
        if (invalidSubmit || rememberedSubmit == empty) {
            MultiStepAction created = new MultiStepAction(scope, this.gate, profile, this.savingState, this.profileState, this.errorState, 4);
            composer.updateRememberedValue(created);
            rememberedSubmit = created;
        }
        Action onSubmit = (Action) rememberedSubmit;
        // ActionRow receives both cached callbacks and a zero changed-flags value.
        AboutScreenKt.ActionRow(this.viewModel, this.onBack, onNameChange, onSubmit, composer, 0);
        return Unit.INSTANCE;
    }

}
