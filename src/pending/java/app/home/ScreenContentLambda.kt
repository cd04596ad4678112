/*
 * Puts four composable bodies and one three-string submit handler into one three-argument function
 * object, and caseIndex picks which one runs. Every constructor stores its arguments in the same
 * six untyped fields. invoke casts them back to the types that branch expects, so a constructor
 * and its branch must agree on which field holds what. Branches 0 to 3 treat p2 as the Composer
 * and p3 as change flags, skip when nothing changed, and cache callbacks in remembered slots. The
 * remaining branch writes the three strings into state, records a playlist, calls onSubmit and
 * then moves the import step forward.
 */
package app.home

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.lifecycle.y0_2
import androidx.room.v0_2
import androidx.tv.material3.LocalContentColor
import androidx.tv.material3.MaterialTheme

import app.channels2.CategorySection
import app.channels2.ChannelListViewModel
import app.catalog.ContentListViewModel
import adult.AdultCategorySection
import adult.AdultViewModel
import adult.GroupCallback
import adult.GroupLongPressCallback
import app.channels2.ListStates
import app.onboarding2.ImportStep
import app.onboarding2.LinkType
import app.onboarding2.PlaylistInfo
import app.status.ChannelStatus
import app.theme.AppColors
import app.ui.channels.ChannelCardComponents
import app.ui.channels.ChannelComposables
import app.ui.channels.ComposeLambda
import app.ui.channels.KeyEventHandler

import com.evvatra.brariren.data.database.model.Channel

class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Each constructor sets this value. The text-field constructor sets 1, the adult-section
     * constructor 2 and the submit constructor 4, and the CategorySection constructor takes it
     * from its caller. invoke sends 4, and any value not matched by an earlier branch, to the
     * submit branch.
     */
    val caseIndex: Int
    /**
     * These six untyped slots hold different things in each branch. For example, modifier holds a
     * FocusRequester for branches 0, 1 and 3, the statuses State for branch 2 and the ImportStep
     * state for the submit branch.
     */
    val modifier: Any?
    val label: Any?
    val source: Any?
    val target: Any?
    val config: Any?
    val extra: Any?

    constructor(focusRequester: FocusRequester, focusManager: FocusManager, value: String, onValueChange: Function1<*, *>, interactionSource: MutableInteractionSource, hint: String) { caseIndex = 1; val defaultActions = KeyboardActions.Default; this.modifier = focusRequester; this.source = focusManager; this.label = value; this.target = onValueChange; this.config = interactionSource; this.extra = hint }
    /**
     * Branch 2 reads statuses as a State whose value is a Map of ChannelStatus values, so the
     * State passed here must hold such a map or the casts in invoke fail.
     */
    constructor(section: AdultCategorySection, onClick: Function1<*, *>, onMore: Function3<*, *, *, *>, key: String, viewModel: AdultViewModel, statuses: State<*>) { caseIndex = 2; this.source = section; this.target = onClick; this.extra = onMore; this.label = key; this.config = viewModel; this.modifier = statuses }
    /**
     * Builds the submit branch. The five states are written, not read, when invoke runs, and
     * onSubmit is called with the same three strings.
     */
    constructor(onSubmit: Function3<*, *, *, *>, firstInput: MutableState<*>, secondInput: MutableState<*>, thirdInput: MutableState<*>, playlist: MutableState<*>, step: MutableState<*>) { caseIndex = 4; this.extra = onSubmit; this.source = firstInput; this.target = secondInput; this.label = thirdInput; this.config = playlist; this.modifier = step }
    /**
     * caseIndex must be 0 or 3 and must match the runtime type of the view model. Branch 0 casts
     * it to ChannelListViewModel and branch 3 to ContentListViewModel, so a mismatch throws
     * ClassCastException inside invoke.
     */
    constructor(section: CategorySection, viewModel: y0_2, key: String, listState: LazyListState, onSelect: Function3<*, *, *, *>, focusRequester: FocusRequester, caseIndex: Int) { this.caseIndex = caseIndex; this.source = section; this.target = viewModel; this.label = key; this.config = listState; this.extra = onSelect; this.modifier = focusRequester }

    /**
     * The composable branches 0 to 3 ignore p1, and there p2 must be a Composer and p3 the Int
     * change flags. The submit branch instead takes all three arguments as Strings.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val section = source as CategorySection
                val viewModel = target as ChannelListViewModel
                val key = label as String
                val listState = config as LazyListState
                val onSelect = extra as Function3<*, *, *, *>
                val focusRequester = modifier as FocusRequester
                val composer = p2 as Composer
                val changed = p3 as Int

                // Worked example: changed = 16 gives 16 and 17 = 16, so parametersChanged is false
                // and the composer may skip. changed = 0 or 17 gives true, and the body runs.
                val parametersChanged = (changed and 17) != 16
                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    val count = section.count
                    // The click callback is rebuilt only when one of these five inputs has
                    // changed. viewModel is compared by instance and the others through changed.
                    // The first composition always builds the callback because the slot still
                    // holds Composer.Empty.
                    val invalid = composer.changedInstance(viewModel) or composer.changed(key) or composer.changed(listState) or composer.changed(onSelect) or composer.changed(section)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        // Branch 3 builds the same callback class with a ContentListViewModel and
                        // final argument 2.
                        onClick = ChannelItem2(viewModel, key, listState, onSelect, section, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    ChannelCardComponents.ViewAllCard(onClick as Function0<*>, null, count, 0.0f, 0.0f, focusRequester, composer, 0, 26)
                } else {
                    // Skipping leaves the card already emitted and the remembered callback in
                    // place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val focusRequester = modifier as FocusRequester
                val focusManager = source as FocusManager
                val value = label as String
                val onValueChange = target as Function1<*, *>
                val keyboardActions = KeyboardActions.Default
                val interactionSource = config as MutableInteractionSource
                val hint = extra as String
                val composer = p2 as Composer
                val changed = p3 as Int

                val parametersChanged = (changed and 17) != 16
                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    val fieldModifier = androidx.compose.ui.focus.a_2.b(
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.d_2.e(Modifier, 1.0f), 8, 4),
                        focusRequester
                    )
                    // The key handler depends only on focusManager. It is rebuilt when a different
                    // FocusManager instance arrives and reused across recompositions otherwise.
                    val invalid = composer.changedInstance(focusManager)
                    var keyHandler = composer.rememberedValue()
                    if (invalid || keyHandler == Composer.Empty) {
                        keyHandler = KeyEventHandler(focusManager, 0)
                        composer.updateRememberedValue(keyHandler)
                    }
                    val keyModifier = androidx.compose.ui.input.key.a_2.a(fieldModifier, keyHandler as Function1<*, *>)
                    // Both gradient stops are the current LocalContentColor, so the cursor is
                    // drawn in one solid colour that follows the surrounding content colour.
                    val cursorBrush = Brush.horizontalGradient(listOf(composer.consume(LocalContentColor), composer.consume(LocalContentColor)))
                    val keyboardOptions = KeyboardOptions(0, 3, 117)
                    // The text style is the theme's titleSmall, with its colour replaced by
                    // AppColors.textColor in the call below.
                    val typography = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.`$stable`).titleSmall
                    // The decoration lambda is built from value and hint and held by
                    // rememberComposableLambda under a fixed key.
                    BasicTextField(
                        value,
                        onValueChange,
                        keyModifier,
                        true,
                        typography.copy(color = AppColors.textColor),
                        keyboardOptions,
                        keyboardActions,
                        false,
                        1,
                        0,
                        null,
                        null,
                        interactionSource,
                        cursorBrush,
                        rememberComposableLambda(728493880, ComposeLambda(value, hint, 0), composer),
                        composer,
                        806879232,
                        199680,
                        7440
                    )
                } else {
                    // Skipping keeps the text field already emitted and its remembered key
                    // handler.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val section = source as AdultCategorySection
                val onClick = target as Function1<*, *>
                val onMore = extra as Function3<*, *, *, *>
                val key = label as String
                val viewModel = config as AdultViewModel
                // listStates is read on every run of this branch and passed, together with key, to
                // rememberRowState in both layouts.
                val listStates = viewModel.listStates
                val statuses = modifier as State<*>
                val composer = p2 as Composer
                val changed = p3 as Int

                val parametersChanged = (changed and 17) != 16
                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    val layout = section.layout
                    val channels = section.channels
                    val ordinal = layout.ordinal

                    // Ordinals 1 and 2 use the card row, ordinal 0 the plain row
                    if (ordinal == 1 || ordinal == 2) {
                        // Each layout opens its own replace group with a distinct key. Switching a
                        // section's layout therefore discards the other layout's remembered slots
                        // instead of reading them as the wrong types.
                        composer.startReplaceGroup(497002908)
                        val title = section.title
                        // Only the first 20 channels go to the row, and the full section.count is
                        // passed separately below.
                        val visibleChannels = channels.take(20)
                        val clickChanged = composer.changed(onClick)
                        // Remembered slots are used in call order inside this group. The sequence
                        // of rememberedValue calls must therefore stay the same on every
                        // composition of this layout.
                        var onChannelClick = composer.rememberedValue()
                        if (clickChanged || onChannelClick == Composer.Empty) {
                            onChannelClick = v0_2(9, onClick)
                            composer.updateRememberedValue(onChannelClick)
                        }
                        // Reading statuses.value here subscribes this scope to that State. The six
                        // maps are rebuilt on every run and share the keys of the statuses map. A
                        // null status gives a null title, subtitle and badge, 0.0f progress, a
                        // count of 0 and an empty items list, so {a: null} yields a progress map
                        // of {a: 0.0f}.
                        val titles = (statuses.value as Map<*, *>).mapValues { (it.value as ChannelStatus?)?.title }
                        val progress = (statuses.value as Map<*, *>).mapValues { (it.value as ChannelStatus?)?.progress ?: 0.0f }
                        val counts = (statuses.value as Map<*, *>).mapValues { (it.value as ChannelStatus?)?.count ?: 0 }
                        val subtitles = (statuses.value as Map<*, *>).mapValues { (it.value as ChannelStatus?)?.subtitle }
                        val badges = (statuses.value as Map<*, *>).mapValues { (it.value as ChannelStatus?)?.badge }
                        val items = (statuses.value as Map<*, *>).mapValues { (it.value as ChannelStatus?)?.items ?: emptyList<Any?>() }
                        // The more-callback is rebuilt when onMore or section changes.
                        // GroupCallback takes 1 here and 0 in the plain-row layout.
                        val moreChanged = composer.changed(onMore) or composer.changed(section)
                        var onMoreClick = composer.rememberedValue()
                        if (moreChanged || onMoreClick == Composer.Empty) {
                            onMoreClick = GroupCallback(onMore, section, 1)
                            composer.updateRememberedValue(onMoreClick)
                        }
                        val count = section.count
                        val listState = ListStates.rememberRowState(key, listStates, composer)
                        // Only the section whose key matches the view model's focused key receives
                        // the focused index, and every other section gets -1. For example,
                        // focusedSectionKey "x" with key "y" gives -1.
                        val focusedIndex = if (viewModel.focusedSectionKey == key) viewModel.focusedIndex else -1
                        // The focus callback depends only on the view model instance and key.
                        val focusChanged = composer.changedInstance(viewModel) or composer.changed(key)
                        var onFocused = composer.rememberedValue()
                        if (focusChanged || onFocused == Composer.Empty) {
                            onFocused = GroupLongPressCallback(viewModel, key, 1)
                            composer.updateRememberedValue(onFocused)
                        }
                        ChannelCardComponents.ChannelCardRow(
                            title,
                            visibleChannels,
                            onChannelClick as Function1<*, *>,
                            null,
                            titles,
                            progress,
                            counts,
                            subtitles,
                            badges,
                            items,
                            onMoreClick as Function0<*>,
                            count,
                            true,
                            0.0f,
                            0.0f,
                            0.0f,
                            listState,
                            focusedIndex,
                            onFocused as Function1<*, *>,
                            null,
                            composer,
                            0
                        )
                        // The group is closed before the branch ends so that later slots line up.
                        composer.endReplaceGroup()
                    } else if (ordinal == 0) {
                        composer.startReplaceGroup(495196910)
                        // The id-to-url map is recomputed only when channels compares unequal to
                        // the remembered list. If two channels share an id, associateBy keeps the
                        // last url.
                        val channelsChanged = composer.changed(channels)
                        var urls = composer.rememberedValue()
                        if (channelsChanged || urls == Composer.Empty) {
                            urls = (channels as Iterable<Channel>).associateBy({ channel -> channel.id }, { channel -> channel.url })
                            composer.updateRememberedValue(urls)
                        }
                        val urlMap = urls as Map<*, *>
                        val title = section.title
                        val visibleChannels = channels.take(20)
                        val clickChanged = composer.changed(onClick)
                        var onChannelClick = composer.rememberedValue()
                        if (clickChanged || onChannelClick == Composer.Empty) {
                            onChannelClick = v0_2(8, onClick)
                            composer.updateRememberedValue(onChannelClick)
                        }
                        val moreChanged = composer.changed(onMore) or composer.changed(section)
                        var onMoreClick = composer.rememberedValue()
                        if (moreChanged || onMoreClick == Composer.Empty) {
                            onMoreClick = GroupCallback(onMore, section, 0)
                            composer.updateRememberedValue(onMoreClick)
                        }
                        val count = section.count
                        val listState = ListStates.rememberRowState(key, listStates, composer)
                        val focusedIndex = if (viewModel.focusedSectionKey == key) viewModel.focusedIndex else -1
                        val focusChanged = composer.changedInstance(viewModel) or composer.changed(key)
                        var onFocused = composer.rememberedValue()
                        if (focusChanged || onFocused == Composer.Empty) {
                            onFocused = GroupLongPressCallback(viewModel, key, 0)
                            composer.updateRememberedValue(onFocused)
                        }
                        ChannelComposables.ChannelRow(
                            title,
                            visibleChannels,
                            onChannelClick as Function1<*, *>,
                            null,
                            0.0f,
                            0.0f,
                            0.0f,
                            onMoreClick as Function0<*>,
                            count,
                            listState,
                            focusedIndex,
                            onFocused as Function1<*, *>,
                            urlMap,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Any other layout ordinal opens and closes an empty group, which keeps
                        // the group calls paired, and then throws NoWhenBranchMatchedException.
                        composer.startReplaceGroup(-1923689110)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    // Skipping keeps the row already emitted and every remembered callback and
                    // map.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // This branch is the same as branch 0, except that the view model is cast to
            // ContentListViewModel and the callback is built with final argument 2.
            3 -> {
                val section = source as CategorySection
                val viewModel = target as ContentListViewModel
                val key = label as String
                val listState = config as LazyListState
                val onSelect = extra as Function3<*, *, *, *>
                val focusRequester = modifier as FocusRequester
                val composer = p2 as Composer
                val changed = p3 as Int

                val parametersChanged = (changed and 17) != 16
                if (composer.shouldExecute(parametersChanged, changed and 1)) {
                    val count = section.count
                    val invalid = composer.changedInstance(viewModel) or composer.changed(key) or composer.changed(listState) or composer.changed(onSelect) or composer.changed(section)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = ChannelItem2(viewModel, key, listState, onSelect, section, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    ChannelCardComponents.ViewAllCard(onClick as Function0<*>, null, count, 0.0f, 0.0f, focusRequester, composer, 0, 26)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // This branch handles caseIndex 4 and any other value not matched above. Here p1,
                // p2 and p3 are the three input strings, and a null or non-String argument makes
                // the casts throw.
                val onSubmit = extra as Function3<Any?, Any?, Any?, Any?>
                val firstInput = source as MutableState<String>
                val secondInput = target as MutableState<String>
                val thirdInput = label as MutableState<String>
                val playlist = config as MutableState<PlaylistInfo>
                val step = modifier as MutableState<ImportStep>
                val first = p1 as String
                val second = p2 as String
                val third = p3 as String
                // The three input states are updated before onSubmit runs, so they hold the
                // submitted text even if onSubmit throws.
                firstInput.value = first
                secondInput.value = second
                thirdInput.value = third
                // The playlist is recorded as an XTREAM_LOGIN link built from the same three
                // strings, in the order they were received.
                playlist.value = PlaylistInfo(LinkType.XTREAM_LOGIN, null, first, second, third, 98)
                onSubmit.invoke(first, second, third)
                // The step moves to VALIDATE_SCREEN only after onSubmit returns, so an exception
                // from onSubmit leaves the step unchanged.
                step.value = ImportStep.VALIDATE_SCREEN
                return Unit
            }
        }
    }
}
