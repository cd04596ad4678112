/*
 * Turns one callback value into work on the onboarding view model. Kinds 0 and 1 pass a URL string
 * to EpgSetupCoroutine with that kind as its last argument, and any other kind passes a Set to
 * SuspendBlock.
 */
package app.compose.screens;

import java.util.Set;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.livetv.SuspendBlock;
import app.onboarding2.EpgSetupCoroutine;
import app.onboarding2.OnboardingViewModel;

/**
 * Callback bound to an {@link OnboardingViewModel}; each kind launches a
 * coroutine in the view model's scope with the received value.
 */
public final class ValueForwarder implements Function1 {
    public final OnboardingViewModel viewModel;
    /**
     * Only 0 and 1 are matched explicitly. Every other value falls to the default branch and
     * expects a Set, so a mismatched value throws ClassCastException at the cast.
     */
    public final int kind;

    public ValueForwarder(OnboardingViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                String url = (String) value;
                // getClass throws NullPointerException on a null URL before any coroutine is
                // started.
                url.getClass();
                OnboardingViewModel vm = viewModel;
                we.e0_2.z(
                        ViewModelKt.getViewModelScope(vm),
                        null, null, new EpgSetupCoroutine(vm, url, null, 0), 3);
                break;
            }
            case 1: {
                String url = (String) value;
                url.getClass();
                OnboardingViewModel vm = viewModel;
                we.e0_2.z(
                        ViewModelKt.getViewModelScope(vm),
                        null, null, new EpgSetupCoroutine(vm, url, null, 1), 3);
                break;
            }
            default: {
                Set categories = (Set) value;
                categories.getClass();
                OnboardingViewModel vm = viewModel;
                we.e0_2.z(
                        ViewModelKt.getViewModelScope(vm),
                        null, null,
                        new SuspendBlock(categories, vm, null, 6), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
