/*
 * Captures every argument of OnboardingScreenKt.playlistFormSection, from progress state and step
 * content to the category list and dialog callbacks, so the whole playlist form can be composed
 * again from one object. Invoke casts the first argument to Composer, ignores the second, and
 * forwards the stored fields in constructor order with a flags value computed from the constant 1.
 */
package app.onboarding2;

import app.playlist.PlaylistProgress;
import core.Unit;
import functions.ClickAction;
import functions.ContentSlot;
import functions.Function1;
import functions.SuspendFunction2;
import functions.SuspendFunction3;
import java.util.List;
import runtime.Composer;
import runtime.ComposeUpdater;
import ui.Modifier;

// ============================================================
// PlaylistFormLambda -- recomposition entry for the playlist form section
// ============================================================
public final class PlaylistFormLambda implements SuspendFunction2 {
    /**
     * Progress group: numeric step, loading flag, status text, progress object, label and loaded
     * and total counts, passed as the first seven arguments.
     */
    public final int $currentStep;
    public final boolean $isLoading;
    public final String $statusText;
    public final PlaylistProgress $progress;
    public final String $progressLabel;
    public final int $loadedCount;
    public final int $totalCount;
    /**
     * Step object kept apart from the integer $currentStep; both are forwarded, and this class
     * does not check that they agree.
     */
    public final OnboardingStep $step;
    /**
     * Two-argument function forwarded as it is, unlike the click callbacks below it.
     */
    public final SuspendFunction2 $stepContent;
    /**
     * Three-argument functions forwarded without being invoked here.
     */
    public final SuspendFunction3 $onStartSelect;
    public final SuspendFunction3 $onStopSelect;
    public final ClickAction $onSave;
    public final ClickAction $onUpdate;
    public final ClickAction $onValidate;
    /**
     * The only ContentSlot among the callbacks, so it cannot be exchanged for a ClickAction
     * without a type error.
     */
    public final ContentSlot $onRefresh;
    public final Function1 $onTypeSelected;
    public final ClickAction $onShowQr;
    public final ClickAction $onStartUpdate;
    public final ClickAction $onPreviousCategory;
    /**
     * Category group: these match the list, selection, search, title, subtitle and loading fields
     * of ContentFormLambda, though with no search query or toast action.
     */
    public final List $categories;
    public final Function1 $onSelect;
    public final Function1 $onSearchChange;
    public final String $title;
    public final String $subtitle;
    public final boolean $categoriesLoading;
    public final ClickAction $onSearchToggle;
    public final ClickAction $onSecondaryToggle;
    public final String $userText;
    public final String $summary;
    public final String $validatedText;
    public final ClickAction $onDone;
    public final boolean $showUrl;
    public final ClickAction $onDismiss;
    public final Modifier $modifier;

    /**
     * Parameters follow the exact order of the forwarded call; many neighbours share a type, such
     * as the run of ClickActions and the three Strings near the end, so a reordered argument would
     * compile and misroute a value.
     */
    public PlaylistFormLambda(int i, boolean z, String str, PlaylistProgress playlistProgress, String str2, int i2, int i3, OnboardingStep onboardingStep, SuspendFunction2 suspendFunction2, SuspendFunction3 onStartSelect, SuspendFunction3 onStopSelect, ClickAction clickAction, ClickAction clickAction2, ClickAction clickAction3, ContentSlot contentSlot, Function1 function1, ClickAction clickAction4, ClickAction clickAction5, ClickAction onPreviousCategory, List list, Function1 function12, Function1 function13, String str3, String str4, boolean z2, ClickAction clickAction6, ClickAction clickAction7, String str5, String str6, String str7, ClickAction clickAction8, boolean z3, ClickAction clickAction9, Modifier modifier, int i4) {
        this.$currentStep = i;
        this.$isLoading = z;
        this.$statusText = str;
        this.$progress = playlistProgress;
        this.$progressLabel = str2;
        this.$loadedCount = i2;
        this.$totalCount = i3;
        this.$step = onboardingStep;
        this.$stepContent = suspendFunction2;
        this.$onStartSelect = onStartSelect;
        this.$onStopSelect = onStopSelect;
        this.$onSave = clickAction;
        this.$onUpdate = clickAction2;
        this.$onValidate = clickAction3;
        this.$onRefresh = contentSlot;
        this.$onTypeSelected = function1;
        this.$onShowQr = clickAction4;
        this.$onStartUpdate = clickAction5;
        this.$onPreviousCategory = onPreviousCategory;
        this.$categories = list;
        this.$onSelect = function12;
        this.$onSearchChange = function13;
        this.$title = str3;
        this.$subtitle = str4;
        this.$categoriesLoading = z2;
        this.$onSearchToggle = clickAction6;
        this.$onSecondaryToggle = clickAction7;
        this.$userText = str5;
        this.$summary = str6;
        this.$validatedText = str7;
        this.$onDone = clickAction8;
        this.$showUrl = z3;
        this.$onDismiss = clickAction9;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // No changed mask is stored, unlike the content form entry, so the flags are always
        // derived from the constant 1.
        int updateChangedFlags = ComposeUpdater.updateChangedFlags(1);
        OnboardingScreenKt.playlistFormSection(this.$currentStep, this.$isLoading, this.$statusText, this.$progress, this.$progressLabel, this.$loadedCount, this.$totalCount, this.$step, this.$stepContent, this.$onStartSelect, this.$onStopSelect, this.$onSave, this.$onUpdate, this.$onValidate, this.$onRefresh, this.$onTypeSelected, this.$onShowQr, this.$onStartUpdate, this.$onPreviousCategory, this.$categories, this.$onSelect, this.$onSearchChange, this.$title, this.$subtitle, this.$categoriesLoading, this.$onSearchToggle, this.$onSecondaryToggle, this.$userText, this.$summary, this.$validatedText, this.$onDone, this.$showUrl, this.$onDismiss, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
