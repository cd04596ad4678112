/*
 * Gathers the onboarding screen's no-argument actions into one Function0, where the kind chosen at
 * construction picks the operation to run on the shared OnboardingViewModel. The actions restart,
 * start or stop QR polling, reset submission flags and errors, run the view model's pending
 * action, dismiss the banner, fetch from the URL field, submit a demo playlist, advance the step
 * index, or complete setup. Every branch returns Unit.
 */
package app.di;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.onboarding.ContentType;
import app.onboarding.EpgFetchLoop;
import app.onboarding.OnboardingViewModel;
import app.profile.ProfileUtils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OnboardingActions implements Function0 {
   public final int kind;
   public final OnboardingViewModel viewModel;

   public OnboardingActions(OnboardingViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         OnboardingViewModel viewModel = this.viewModel;
         Log.i("OnboardingViewModel", "Manual QR rescan requested by user");
         // Polling is stopped first, then the active flag and the countdown (back to 300) are
         // reset. Only after that does startQrPolling(true) begin a new round.
         viewModel.stopQrPolling();
         Log.i("OnboardingViewModel", "Resetting QR polling state for manual rescan");
         viewModel._qrActive.setValue(Boolean.FALSE);
         viewModel._qrTimeoutSecsRemaining.setValue(300);
         viewModel.startQrPolling(true);
         break;
      }
      case 1: {
         OnboardingViewModel viewModel = this.viewModel;
         // Any running category job is cancelled and its reference dropped. Then the submitting
         // and probing flags and all three error fields are cleared.
         Job job = viewModel.categoryJob;
         if (job != null) {
            job.cancel((CancellationException)null);
         }

         viewModel.categoryJob = null;
         viewModel._isSubmitting.setValue(Boolean.FALSE);
         viewModel._isProbing.setValue(Boolean.FALSE);
         viewModel._qrError.setValue(null);
         viewModel._submitError.setValue(null);
         viewModel._formError.setValue(null);
         break;
      }
      case 2: {
         // When no pending action is set, nothing happens.
         Function0 action = this.viewModel.pendingAction;
         if (action != null) {
            action.invoke();
         }

         return Unit.INSTANCE;
      }
      case 3:
         this.viewModel._banner.setValue(null);
         break;
      case 4: {
         OnboardingViewModel viewModel = this.viewModel;
         // The fetch is launched only for a non-null, non-blank URL field. Blank input does
         // nothing.
         String value = (String)viewModel.urlField.text.getValue();
         if (value != null && !StringsKt.isBlank(value)) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpgFetchLoop(viewModel, value, null));
         }

         return Unit.INSTANCE;
      }
      case 5: {
         OnboardingViewModel viewModel = this.viewModel;
         // The event is tracked only after ProfileUtils reports initialization, but the demo
         // submission below runs either way.
         Map properties = Collections.singletonMap("mode", viewModel.getSubmitMode());
         if (ProfileUtils.isInitialized) {
            Analytics.track(AnalyticsEvent.DEFAULT, "demo_playlist_tapped", null, properties, null, null, null, 122);
         }

         // The demo credentials are submitted with all three content types: live, VOD and series.
         viewModel.submitXtream("https://demo.playlist.example", "demo", ArraysKt.toSet(new ContentType[]{ContentType.LIVE, ContentType.VOD, ContentType.SERIES}), "demo");
         break;
      }
      case 6: {
         MutableStateFlow stepIndex = this.viewModel._stepIndex;
         // The current step is read as a Number and incremented. For example, 7 becomes 8, while 8
         // would become 9 and is clamped back to 8.
         int next = ((Number)stepIndex.getValue()).intValue() + 1;
         // the step index never goes past the last step
         stepIndex.setValue(next > 8 ? 8 : next);
         break;
      }
      case 7:
         this.viewModel.completeSetup();
         break;
      case 8:
         // Kind 8 starts polling without the flag that the manual rescan in kind 0 passes. Any
         // kind above 8 stops polling instead.
         this.viewModel.startQrPolling(false);
         break;
      default:
         this.viewModel.stopQrPolling();
         break;
      }

      return Unit.INSTANCE;
   }
}
