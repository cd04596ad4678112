/*
 * Dispatches one seven-argument function object to one of three behaviours, chosen by the kind
 * value set at construction. The target field holds whatever captured value the chosen behaviour
 * needs. Kind 0 starts a profile-creation coroutine in the onboarding view model's scope. Kind 1
 * renders a channel card inside Compose and remembers its click action across recompositions. Any
 * other kind forwards all seven arguments unchanged to a wrapped Function7.
 */
package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.lifecycle.ViewModelKt;

import app.onboarding.CreateProfileCoroutine;
import app.onboarding.OnboardingViewModel;
import app.playback2.ChannelClickAction;
import app.ui.channels.ChannelCardComponents;

import com.evvatra.brariren.data.database.model.Channel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChannelItemContentLambda implements Function7 {
   public final int kind;
   public final Object target;

   public ChannelItemContentLambda(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7) {
      switch(this.kind) {
      case 0: {
         OnboardingViewModel viewModel = (OnboardingViewModel)this.target;
         String name = (String)o1;
         boolean flag1 = (Boolean)o2;
         boolean flag2 = (Boolean)o3;
         String text1 = (String)o4;
         String text2 = (String)o5;
         boolean flag3 = (Boolean)o6;
         int number = (Integer)o7;
         // Calling getClass on the name throws a NullPointerException for a null name before any
         // coroutine is launched.
         name.getClass();
         // The coroutine runs in viewModelScope, so it is cancelled when the view model is
         // cleared.
         BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateProfileCoroutine(viewModel, name, flag1, flag2, text1, text2, flag3, number, null));
         break;
      }
      case 1: {
         Function1 onClick = (Function1)this.target;
         Object scope = o1;
         Integer index = (Integer)o2;
         Channel channel = (Channel)o3;
         ((Boolean)o4).getClass();
         FocusRequester focusRequester = (FocusRequester)o5;
         Composer composer = (Composer)o6;
         int changed = (Integer)o7;
         // These calls reject a null scope, channel or focus requester. The Boolean argument just
         // above is only null-checked and is otherwise unused.
         scope.getClass();
         channel.getClass();
         focusRequester.getClass();
         // Compose change flags for the channel and focus requester parameters
         int flags;
         // When the caller left the channel's bits (0x180) unset, the channel is compared with the
         // previous composition: 256 means changed and 128 means unchanged. For example, changed =
         // 0 with the same channel gives flags = 128.
         if ((changed & 0x180) == 0) {
            flags = (((ComposerImpl)composer).changed(channel) ? 256 : 128) | changed;
         } else {
            flags = changed;
         }

         // The focus requester's bits (0x6000) follow the same pattern: 16384 means changed and
         // 8192 means unchanged.
         if ((changed & 0x6000) == 0) {
            flags |= ((ComposerImpl)composer).changed(focusRequester) ? 16384 : 8192;
         }

         // The body can be skipped only when the bits of flags under 0x12081 equal exactly 73856.
         // That is 128 + 8192 + 0x10000 with bit 1 clear. For example, flags 8320 masks to 8320,
         // which is not 73856, so the body runs.
         boolean parametersChanged = (0x12081 & flags) != 73856;
         ComposerImpl composerImpl = (ComposerImpl)composer;
         if (composerImpl.shouldExecute(parametersChanged, flags & 1)) {
            // The click action is rebuilt when onClick differs from the last composition or when
            // the channel bits read 256. Otherwise the stored instance is reused, so ChannelCard
            // receives the same lambda.
            boolean invalid = composerImpl.changed(onClick) | (flags & 0x380) == 256;
            Object remembered = composerImpl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
               remembered = new ChannelClickAction(onClick, channel, 1);
               composerImpl.updateRememberedValue(remembered);
            }

            // The expression flags >> 6 & 0xe moves the channel bits down to become ChannelCard's
            // own change flags. For example, 256 becomes 4 and 128 becomes 2.
            ChannelCardComponents.ChannelCard(channel, (Function0)remembered, FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester), 0.0F, 0.0F, composerImpl, flags >> 6 & 0xe);
         } else {
            // Skipping keeps this group's previous output.
            composerImpl.skipToGroupEnd();
         }

         // Kind 1 returns here. Kinds 0 and default break out of the switch and return Unit after
         // it.
         return Unit.INSTANCE;
      }
      default: {
         // Name, flag2 and flag3 are null-checked before forwarding to the delegate, while flag1,
         // text1, text2 and number pass through unchecked.
         Function7 delegate = (Function7)this.target;
         String name = (String)o1;
         Boolean flag1 = (Boolean)o2;
         Boolean flag2 = (Boolean)o3;
         flag2.getClass();
         String text1 = (String)o4;
         String text2 = (String)o5;
         Boolean flag3 = (Boolean)o6;
         flag3.getClass();
         Integer number = (Integer)o7;
         name.getClass();
         delegate.invoke(name, flag1, flag2, text1, text2, flag3, number);
         break;
      }
      }

      return Unit.INSTANCE;
   }
}
