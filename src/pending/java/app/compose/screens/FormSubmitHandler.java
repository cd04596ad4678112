/*
 * Handles a three-string form of host, username and password for an OnboardingViewModel, with the
 * variant fixed at construction. Variant 0 starts an Xtream import covering live, VOD and series
 * content. Any other variant validates the fields and then launches an XtreamLoginCoroutine in the
 * view model scope.
 */
package app.compose.screens;

import androidx.lifecycle.ViewModelKt;

import app.onboarding2.ContentType;
import app.onboarding2.OnboardingViewModel;
import login.XtreamLoginCoroutine;

import java.util.Set;

public final class FormSubmitHandler implements he.q_2 {
    public final OnboardingViewModel viewModel;
    public final int variant;

    public FormSubmitHandler(OnboardingViewModel onboardingViewModel, int i) {
        this.variant = i;
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        final String host = (String) p1;
        final String username = (String) p2;
        String password = (String) p3;
        switch (this.variant) {
            case 0:
                // All three content types are always requested. startXtreamImport takes the set
                // before the password, so the argument order differs from the form's.
                Set<ContentType> contentTypes = td.k_2.J0(new ContentType[]{ContentType.LIVE, ContentType.VOD, ContentType.SERIES});
                this.viewModel.startXtreamImport(host, username, contentTypes, password);
                return sd.b0_2.a;
            default:
                final OnboardingViewModel onboardingViewModel = this.viewModel;
                final ze.r1_2 errorMessage = onboardingViewModel.errorMessage;
                // If te.s_2.S0 holds for any of the three fields, only the error message is set
                // and no coroutine starts.
                if (te.s_2.S0(host) || te.s_2.S0(username) || te.s_2.S0(password)) {
                    errorMessage.l(null, "Please fill all fields");
                } else {
                    // Loading is switched on and both error holders are cleared before the launch,
                    // so no error from a previous attempt remains when the coroutine begins.
                    ze.r1_2 isLoading = onboardingViewModel.isLoading;
                    isLoading.l(null, Boolean.TRUE);
                    errorMessage.k(null);
                    onboardingViewModel.lastError.k(null);
                    we.e0_2.z(ViewModelKt.getViewModelScope(onboardingViewModel), null, null,
                            new XtreamLoginCoroutine(host, username, password, onboardingViewModel, null), 3);
                }
                return sd.b0_2.a;
        }
    }
}
