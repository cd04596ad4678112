/*
 * Captures every argument of a MainScreen call so the composer can run it again. invoke casts the
 * composer and forwards the thirteen stored values to HomeScreensKt.MainScreen, along with the
 * composer handle and the flags returned by ComposeUpdater.updateChangedFlags(1).
 */
package app.home2;

import base.UnitValue;
import functions.ClickAction;
import functions.ComposableFunction4;
import functions.SingleArgAction;
import functions.SuspendFunction2;
import functions.SuspendFunction3;
import runtime.ComposeUpdater;
import runtime.ComposerHandle;
import ui.UiModifier;

// Recomposition entry point for HomeScreensKt.MainScreen
public final class MainScreenContent implements SuspendFunction2 {
   public final SingleArgAction playFromStart;
   public final SingleArgAction onSearchChanged_after;
   public final SingleArgAction onSearchChanged_before;
   public final SuspendFunction3 onSearchExecute;
   public final ClickAction onSortChanged;
   public final ComposableFunction4 onFilterChanged;
   public final SingleArgAction onSearchChanged;
   public final UiModifier modifier;
   public final boolean enabled;
   public final ClickAction onRecent;
   public final ClickAction onBanner;
   public final ClickAction onAction;
   public final HomeViewModel viewModel;

   /**
    * The parameter order matches the argument order of the MainScreen call in invoke. Adding,
    * removing or moving a parameter means changing the fields, this constructor and that call
    * together.
    */
   public MainScreenContent(SingleArgAction playFromStart, SingleArgAction onSearchChanged_after, SingleArgAction onSearchChanged_before, SuspendFunction3 onSearchExecute, ClickAction onSortChanged, ComposableFunction4 onFilterChanged, SingleArgAction onSearchChanged, UiModifier modifier, boolean enabled, ClickAction onRecent, ClickAction onBanner, ClickAction onAction, HomeViewModel viewModel, int changedFlags) {
      this.playFromStart = playFromStart;
      this.onSearchChanged_after = onSearchChanged_after;
      this.onSearchChanged_before = onSearchChanged_before;
      this.onSearchExecute = onSearchExecute;
      this.onSortChanged = onSortChanged;
      this.onFilterChanged = onFilterChanged;
      this.onSearchChanged = onSearchChanged;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onRecent = onRecent;
      this.onBanner = onBanner;
      this.onAction = onAction;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposerHandle composerHandle = (ComposerHandle) composer;
      int flags = ComposeUpdater.updateChangedFlags(1);
      // The stored values are passed in field order, with enabled and the modifier passed as they
      // are. Whatever MainScreen returns is dropped, and invoke returns Unit.
      HomeScreensKt.MainScreen(this.playFromStart, this.onSearchChanged_after, this.onSearchChanged_before, this.onSearchExecute, this.onSortChanged, this.onFilterChanged, this.onSearchChanged, this.modifier, this.enabled, this.onRecent, this.onBanner, this.onAction, this.viewModel, composerHandle, flags);
      return UnitValue.INSTANCE;
   }
}
