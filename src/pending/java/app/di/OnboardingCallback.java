/*
 * One-argument onboarding callbacks on a shared OnboardingViewModel, chosen by kind. Kinds 0 and 1
 * each launch an EpgSourceAction coroutine with the given string, passing 0 or 1 as its last
 * argument. Kind 2 records the current step for analytics. Any other kind reports completion with
 * the chosen categories and launches a follow-up coroutine. Every analytics event here is sent
 * only while ProfileUtils.isInitialized is true.
 */
package app.di;

import androidx.lifecycle.BackgroundTaskContinuation;
import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.onboarding.EpgSourceAction;
import app.onboarding.OnboardingViewModel;
import app.profile.ProfileUtils;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OnboardingCallback implements Function1 {
   public final int kind;
   public final OnboardingViewModel viewModel;

   public OnboardingCallback(OnboardingViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.kind) {
      case 0: {
         OnboardingViewModel viewModel = this.viewModel;
         String value = (String)o;
         // A null string is rejected before the coroutine is launched.
         value.getClass();
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpgSourceAction(viewModel, value, null, 0));
         break;
      }
      case 1: {
         OnboardingViewModel viewModel = this.viewModel;
         String value = (String)o;
         value.getClass();
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EpgSourceAction(viewModel, value, null, 1));
         break;
      }
      case 2: {
         OnboardingViewModel viewModel = this.viewModel;
         Integer step = (Integer)o;
         step.getClass();
         String mode = viewModel.getSubmitMode();
         // The mode is stored so that OnboardingStepHandler's screen-left event can report it
         // later.
         viewModel.currentMode = mode;
         // "onboarding_shown" is reported once, on the first run only
         if (!viewModel.isImporting && mode.equals("first_run")) {
            // Once isImporting is set, later calls skip this block. A first-run session therefore
            // sends onboarding_shown once but onboarding_step on every call.
            viewModel.isImporting = true;
            Map shownProperties = MapsKt.mapOf(new Pair("step", step), new Pair("mode", mode));
            if (ProfileUtils.isInitialized) {
               Analytics.track(AnalyticsEvent.DEFAULT, "onboarding_shown", null, shownProperties, null, null, null, 122);
            }
         }

         // For example, step 2 in first_run mode sends the properties step=2 and mode=first_run.
         Map stepProperties = MapsKt.mapOf(new Pair("step", step), new Pair("mode", mode));
         if (ProfileUtils.isInitialized) {
            Analytics.track(AnalyticsEvent.DEFAULT, "onboarding_step", null, stepProperties, null, null, null, 122);
         }

         return Unit.INSTANCE;
      }
      default: {
         Pair[] pairs = new Pair[2];
         OnboardingViewModel viewModel = this.viewModel;
         Set categories = (Set)o;
         categories.getClass();
         pairs[0] = new Pair("mode", viewModel.getSubmitMode());
         // Only the number of chosen categories is reported, so an empty set reports 0.
         pairs[1] = new Pair("categories", categories.size());
         Map properties = MapsKt.mapOf(pairs);
         if (ProfileUtils.isInitialized) {
            Analytics.track(AnalyticsEvent.DEFAULT, "onboarding_completed", null, properties, null, null, null, 122);
         }

         // The coroutine is launched whether or not the analytics event was sent.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTaskContinuation(categories, viewModel, null, 18));
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
