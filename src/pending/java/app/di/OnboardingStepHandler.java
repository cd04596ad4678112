/*
 * Three-argument onboarding handlers on a shared OnboardingViewModel, chosen by kind. Kind 0
 * reports that a screen was left, with the step, seconds, cached currentMode and reason. Kind 1
 * submits Xtream credentials for live, VOD and series content. Any other kind checks that all
 * three fields are filled and then either launches an OnboardingCoroutine or sets a fill-fields
 * form error.
 */
package app.di;

import androidx.lifecycle.OnboardingCoroutine;
import androidx.lifecycle.ViewModelKt;

import app.analytics.Analytics;
import app.analytics.AnalyticsEvent;
import app.onboarding.ContentType;
import app.onboarding.OnboardingViewModel;
import app.profile.ProfileUtils;
import app.util.ArgChecks;

import com.evvatra.brariren.tv.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class OnboardingStepHandler implements Function3 {
   public final int kind;
   public final OnboardingViewModel viewModel;

   public OnboardingStepHandler(OnboardingViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      switch(this.kind) {
      case 0: {
         Pair[] pairs = new Pair[4];
         OnboardingViewModel viewModel = this.viewModel;
         Integer step = (Integer)o;
         // Step, seconds and reason are null-checked before the property map is built.
         step.getClass();
         Long seconds = (Long)o1;
         seconds.getClass();
         String reason = (String)o2;
         reason.getClass();
         pairs[0] = new Pair("step", step);
         pairs[1] = new Pair("seconds", seconds);
         // The mode used here is whatever OnboardingCallback's step handler last stored in
         // currentMode.
         pairs[2] = new Pair("mode", viewModel.currentMode);
         pairs[3] = new Pair("reason", reason);
         Map properties = MapsKt.mapOf(pairs);
         if (ProfileUtils.isInitialized) {
            Analytics.track(AnalyticsEvent.DEFAULT, "onboarding_screen_left", null, properties, null, null, null, 122);
         }

         return Unit.INSTANCE;
      }
      case 1: {
         OnboardingViewModel viewModel = this.viewModel;
         String url = (String)o;
         String u = (String)o1;
         String p = (String)o2;
         ArgChecks.checkNotNull(url, u, p);
         // This path only null-checks its arguments and does not test for blank values before
         // submitting.
         viewModel.submitXtream(url, u, ArraysKt.toSet(new ContentType[]{ContentType.LIVE, ContentType.VOD, ContentType.SERIES}), p);
         return Unit.INSTANCE;
      }
      default: {
         OnboardingViewModel viewModel = this.viewModel;
         String url = (String)o;
         String u = (String)o1;
         String p = (String)o2;
         ArgChecks.checkNotNull(url, u, p);
         MutableStateFlow formError = viewModel._formError;
         // All three fields must be non-blank. For example, a URL with a blank user only sets the
         // form error and leaves isSubmitting unchanged.
         if (!StringsKt.isBlank(url) && !StringsKt.isBlank(u) && !StringsKt.isBlank(p)) {
            // The submitting flag is raised and both error fields are cleared before the coroutine
            // is launched.
            viewModel._isSubmitting.setValue(Boolean.TRUE);
            formError.setValue(null);
            viewModel._resultError.setValue(null);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnboardingCoroutine(viewModel, url, u, p, null));
         } else {
            // The error text is read from a string resource through the view model's context.
            formError.setValue(viewModel.context.getString(R.string.ui_onb_err_fill_fields));
         }

         return Unit.INSTANCE;
      }
      }
   }
}
