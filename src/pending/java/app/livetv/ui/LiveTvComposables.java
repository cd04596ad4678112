/*
 * Compose code for the live TV screen. LiveTvScreen draws nothing itself: it remembers a coroutine
 * scope and updated-state holders for its two callbacks, builds a MultiActionLambda effect from
 * them and the current owner, and passes it to ComposeHelpers.disposableEffect, then registers a
 * ComposableSelection so it can be restarted with the same arguments.
 */
package app.livetv.ui;

import androidx.lifecycle.w_2;

import app.home.ComposeContentLambda;

import app.data.query.MultiActionLambda;

import app.slots.ComposeHelpers;
import app.slots.Composer;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.ComposerStateKey;
import app.slots.RecomposeScope;
import app.slots.SettableValue;

import app.state.ValueSupplier;

import composable.ComposableLambda;

import functions.Action;
import functions.Function1;

import jobs.CoroutineScope;

import owner.LocalOwnerKey;

public abstract class LiveTvComposables {

   public static final int changedFlags = 0;
   public static final int modifierFlags = 0;
   /**
    * Three prebuilt composable lambdas with fixed keys, created once when the class loads.
    */
   public static final ComposableLambda headerComposable;
   public static final ComposableLambda controlsComposable;
   public static final ComposableLambda overlayComposable;

   static {
      ComposeContentLambda lambda = new ComposeContentLambda(4);
      headerComposable = new ComposableLambda(-2006552682, lambda, false);
      ComposeContentLambda lambda2 = new ComposeContentLambda(5);
      controlsComposable = new ComposableLambda(496000895, lambda2, false);
      ComposeContentLambda lambda3 = new ComposeContentLambda(6);
      overlayComposable = new ComposableLambda(1279550317, lambda3, false);
   }

   public static final void LiveTvScreen(int changedFlags, int defaultCount, Action onDismiss, Function1 onSelected, Composer composer) {
      onSelected.getClass();
      ComposerImpl composer2 = (ComposerImpl)composer;
      composer2.startRestartGroup(2002724398);
      // Change mask: 4 or 2 for onSelected, then 32 or 16 for onDismiss, or 0x30 when bit 2 of
      // defaultCount marks onDismiss as omitted.
      int i2 = (composer2.changedInstance(onSelected) ? 4 : 2) | changedFlags;
      if ((defaultCount & 2) != 0) {
         i2 |= 0x30;
      } else {
         i2 |= (composer2.changedInstance(onDismiss) ? 32 : 16);
      }
      // With changedFlags 0 and both callbacks unchanged, i2 is 2|16 = 0b10010, so shouldExecute
      // gets false as its second argument.
      if (composer2.shouldExecute(i2 & 1, (i2 & 0b10011) != 0b10010)) {
         ComposerStateKey emptyKey = ComposerConstants.EMPTY;
         // When onDismiss was omitted, a ValueSupplier is remembered on first composition and
         // reused as the default afterwards.
         if ((defaultCount & 2) != 0) {
            Object obj = composer2.rememberedValue();
            if (obj == emptyKey) {
               obj = new ValueSupplier(25);
               composer2.updateRememberedValue(obj);
            }
            onDismiss = (Action)obj;
         }
         w_2 owner = (w_2)composer2.consume(LocalOwnerKey.KEY);
         Object obj2 = composer2.rememberedValue();
         if (obj2 == emptyKey) {
            obj2 = ComposeHelpers.createCoroutineScope(composer2);
            composer2.updateRememberedValue(obj2);
         }
         CoroutineScope scope = (CoroutineScope)obj2;
         SettableValue state = ComposeHelpers.rememberUpdatedState(onSelected, composer2);
         SettableValue state2 = ComposeHelpers.rememberUpdatedState(onDismiss, composer2);
         boolean changed = composer2.changedInstance(scope) | composer2.changed(state) | composer2.changed(state2) | composer2.changedInstance(owner);
         Object effect = composer2.rememberedValue();
         // The effect is rebuilt only on first composition or when the scope, either state holder
         // or the owner instance has changed.
         if (changed || effect == emptyKey) {
            effect = new MultiActionLambda(owner, scope, state, state2, 2);
            composer2.updateRememberedValue(effect);
         }
         ComposeHelpers.disposableEffect(owner, (Function1)effect, composer2);
      } else {
         composer2.skipToGroupEnd();
      }
      RecomposeScope recomposeScope = composer2.endRestartGroup();
      if (recomposeScope != null) {
         // The restart block captures onDismiss after any default substitution, with the original
         // flags.
         recomposeScope.block = new ComposableSelection(onSelected, onDismiss, changedFlags, defaultCount);
      }
   }
}
