/*
 * Click callback that drives the onboarding view model's QR polling, loading flags, messages, EPG
 * fetch and step counter, with one behaviour per kind from 0 to 8 and a default that stops QR
 * polling. Every branch returns Unit. The stepping branches read and write progressPercent: kind 5
 * caps it at 8, and kind 6's decrement path never stores less than 4.
 */
package app.compose.screens;

import app.onboarding2.EpgFetchCoroutine;
import app.onboarding2.OnboardingViewModel;
import core.Unit;
import coroutines.ActiveJob;
import coroutines.Coroutines;
import flow.MutableStateFlow;
import functions.ClickAction;
import text.StringUtils;

public final class OnboardingResetAction implements ClickAction {
    public final int kind;
    public final OnboardingViewModel viewModel;

    public OnboardingResetAction(OnboardingViewModel vm, int kind) {
        this.kind = kind;
        this.viewModel = vm;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                android.util.Log.i("OnboardingViewModel", "Manual QR rescan requested by user");
                OnboardingViewModel vm = this.viewModel;
                // Polling is stopped before its flags are reset and then restarted with true, so
                // the rescan starts with qrCompleted false and qrTimeoutSeconds set to 300.
                vm.stopQrPolling();
                android.util.Log.i("OnboardingViewModel", "Resetting QR polling state for manual rescan");
                vm.qrCompleted.updateState(null, Boolean.FALSE);
                vm.qrTimeoutSeconds.updateState(null, 300);
                vm.startQrPolling(true);
                break;
            case 1:
                OnboardingViewModel vm2 = this.viewModel;
                // Cancels any running poll job and drops the reference, then clears the loading,
                // syncing, status and error state; with no job only the state reset happens.
                ActiveJob activeJob = vm2.pollJob;
                if (activeJob != null) {
                    activeJob.cancel(null);
                }
                vm2.pollJob = null;
                vm2.isLoading.updateState(null, Boolean.FALSE);
                vm2.isSyncing.updateState(null, Boolean.FALSE);
                vm2.statusMessage.update(null);
                vm2.errorMessage.update(null);
                break;
            case 2:
                // Runs the view model's stored pending action if one is set; otherwise the click
                // does nothing.
                ClickAction pendingAction = this.viewModel.pendingAction;
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
                return unit;
            case 3:
                this.viewModel.infoMessage.update(null);
                break;
            case 4:
                OnboardingViewModel vm3 = this.viewModel;
                // The EPG fetch is launched only for a non-null, non-blank URL from epgUrlState;
                // otherwise the click does nothing.
                String url = (String) vm3.epgUrlState.state.getValue();
                if (url != null && !StringUtils.isBlank(url)) {
                    Coroutines.launch(androidx.lifecycle.s0_2.f(vm3), null, null, new EpgFetchCoroutine(vm3, url, null), 3);
                    break;
                }
                break;
            case 5:
                MutableStateFlow progressPercent = this.viewModel.progressPercent;
                // Advances one step, capped at 8: 6 becomes 7, and 8 stays 8.
                int n = ((Number) progressPercent.getValue()).intValue() + 1;
                progressPercent.updateState(null, Integer.valueOf(n > 8 ? 8 : n));
                break;
            case 6:
                OnboardingViewModel vm4 = this.viewModel;
                MutableStateFlow qrAuthPending = vm4.qrAuthPending;
                MutableStateFlow shouldSwitchToQr = vm4.shouldSwitchToQr;
                MutableStateFlow qrSelected = vm4.qrSelected;
                // Traced outcomes: 7 or 6 go straight to 5; 5 with a lastImportTime stays 5; 5
                // with qrSelected clears it and requests the QR switch; 4 with qrAuthPending
                // clears that and requests the switch; otherwise 5 becomes 4 and 4 stays 4.
                MutableStateFlow progressPercent2 = vm4.progressPercent;
                // Step back one page, leaving the QR flows before the lower steps.
                if (((Number) progressPercent2.getValue()).intValue() >= 6) {
                    progressPercent2.updateState(null, 5);
                    break;
                } else if (((Number) progressPercent2.getValue()).intValue() == 5 && vm4.lastImportTime != null) {
                    break;
                } else {
                    if (((Boolean) qrSelected.getValue()).booleanValue() && ((Number) progressPercent2.getValue()).intValue() <= 5) {
                        qrSelected.updateState(null, Boolean.FALSE);
                        shouldSwitchToQr.updateState(null, Boolean.TRUE);
                        break;
                    } else if (((Boolean) qrAuthPending.getValue()).booleanValue() && ((Number) progressPercent2.getValue()).intValue() <= 4) {
                        qrAuthPending.updateState(null, Boolean.FALSE);
                        shouldSwitchToQr.updateState(null, Boolean.TRUE);
                        break;
                    } else {
                        // The floor also lifts lower values, so 3 minus 1 gives 2, which is stored
                        // as 4.
                        int n2 = ((Number) progressPercent2.getValue()).intValue() - 1;
                        if (n2 < 4) {
                            n2 = 4;
                        }
                        progressPercent2.updateState(null, Integer.valueOf(n2));
                        break;
                    }
                }
            case 7:
                this.viewModel.startQrScan();
                break;
            case 8:
                // Kind 8 starts polling with false, unlike the manual rescan in kind 0, which
                // passes true.
                this.viewModel.startQrPolling(false);
                break;
            default:
                this.viewModel.stopQrPolling();
                break;
        }
        return unit;
    }
}
