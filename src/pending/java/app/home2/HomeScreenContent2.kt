/*
 * Draws one of five UI bodies picked by branch: 0 a titled changelog, 1 a channel list when a
 * channel is present, 2 a ChannelCard, 3 a delete button for a playlist group, and any other
 * number a save button labeled with a visible-category count. The constructor fixes branch and
 * three captured values, and invoke casts them, the received composer and the changed flags to
 * what that branch needs. Most branches share a P check that can fall back to S, Y and p(false)
 * pairs around conditional parts, and callbacks taken from M unless a dependency changed or M
 * returns the w0.k_2.a sentinel.
 */
package app.home2

import app.channel.ChannelCard
import app.channel2.NextEpisodeViewModel
import app.home3.ActionButton
import app.home3.GroupItem
import app.home3.ItemClickCallback
import app.home3.SelectionListAction
import app.home3.StandaloneSource
import app.home3.XtreamGroupItem
import app.livetv.ChannelList
import app.livetv.FlagSetter
import app.model.HomeSection2
import app.ui.ButtonStyle
import app.ui.StateSetter
import app.ui.StyledButton
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R

/**
 * The meaning of capturedA to capturedC depends on branch, so a caller must pass captures of the
 * types that branch casts to, or the casts in invoke throw.
 */
class HomeScreenContent2(
    val branch: Int,
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
) : (Any?, Any?, Any?) -> Any? {

    @Override
    override fun invoke(scope: Any?, rawComposer: Any?, rawChanged: Any?): Any? {
        // Any value other than 0 to 3, negatives included, falls to the save-button body.
        when (branch) {
            0 -> {
                val dataSource = capturedA as u.n1_2
                val version = capturedB as String?
                var changelog = capturedC as String?
                val changed = rawChanged as Int
                val composer = rawComposer as w0.o_2
                // P gets the low bit of changed and whether changed masked with 17 differs from
                // 16. Changed = 16 gives false, while 0 or 17 gives true. When P returns false,
                // the whole body is replaced by one S call.
                if (composer.P(changed and 1, (changed and 17) != 16)) {
                    val scrollModifier = k5.q_2.a0(
                        androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.layout.e_2.c, 24),
                        dataSource,
                        true
                    )
                    val rememberedColumn =
                        a0.y_2.a(a0.k_2.c, i1.d_2.w, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val composed = m6.q_2.T(scrollModifier, composer)
                    val constructor = h2.f_2.b
                    // This c0 is closed by the p(true) at the end of the branch. O chooses between
                    // l with h2.f_2.b and m0, and the same O also forces the key-hash store below.
                    composer.c0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.m0()
                    }
                    // The layout result, the m() map and the T result go to three separate h2.f_2
                    // fields, with the key hash stored between them under its own condition.
                    w0.v_2.D(h2.f_2.f, rememberedColumn, composer)
                    w0.v_2.D(h2.f_2.e, localMap, composer)
                    val setKeyHash = h2.f_2.h
                    // Store the group's key hash on a new node or when it changed
                    if (composer.O || composer.M() != keyHash) {
                        android.support.v4.media.d_2.x(keyHash, composer, keyHash, setKeyHash)
                    }
                    w0.v_2.D(h2.f_2.c, composed, composer)
                    t0.z1_2.b(
                        "What's New in v$version",
                        null, p1.r_2.d, je.a_2.E(20), w2.l_2.p,
                        null, 0L, null, 0L, 0,
                        false, 0, 0, null,
                        composer,
                        1597824, 0, 262058
                    )
                    val baseModifier = i1.r_2.a
                    m6.q_2.f(
                        androidx.compose.foundation.layout.e_2.g(baseModifier, 16),
                        composer
                    )
                    // A null changelog is treated as empty, so it shows the fallback message
                    // instead of any lines.
                    if (changelog == null) {
                        changelog = ""
                    }
                    if (changelog.length > 0) {
                        // Every Y in this branch is closed by exactly one p(false) on each path,
                        // including the empty-line case that opens a group and draws nothing. A
                        // new line type must keep that pairing.
                        composer.Y(-472576174)
                        // Example: "## 1.2\n - Fixed\n\nNote" splits into four lines. After trim,
                        // these become a heading shown as 1.2, a bullet shown with its dash kept,
                        // an empty line that draws nothing, and the plain text Note.
                        val lines2 = changelog.split("\n")
                        for (line2 in lines2) {
                            val line = line2.trim()
                            // The space after ## keeps ### lines out of this case, because their
                            // third character is another #.
                            if (line.startsWith("## ")) {
                                composer.Y(-385349022)
                                // Only headings get a spacer first, 4 for ## and 2 for ###;
                                // bullets and plain lines get none.
                                m6.q_2.f(
                                    androidx.compose.foundation.layout.e_2.g(baseModifier, 4),
                                    composer
                                )
                                val prefixRemoved = line.removePrefix("## ")
                                t0.z1_2.b(
                                    prefixRemoved,
                                    null, p1.r_2.d, je.a_2.E(16), w2.l_2.p,
                                    null, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer,
                                    1597824, 0, 262058
                                )
                                composer.p(false)
                            } else {
                                if (line.startsWith("### ")) {
                                    composer.Y(-384880457)
                                    m6.q_2.f(
                                        androidx.compose.foundation.layout.e_2.g(baseModifier, 2),
                                        composer
                                    )
                                    val prefixRemoved2 = line.removePrefix("### ")
                                    t0.z1_2.b(
                                        prefixRemoved2,
                                        null, p1.o0.e(4292730333L), je.a_2.E(15),
                                        w2.l_2.o, null, 0L, null, 0L, 0, false, 0, 0, null,
                                        composer,
                                        1597824, 0, 262058
                                    )
                                    composer.p(false)
                                } else {
                                    // Lines starting with one of the three bullet markers are
                                    // drawn unchanged, marker included, whereas heading prefixes
                                    // are stripped before drawing.
                                    if (!line.startsWith("• ") && !line.startsWith("- ")
                                        && !line.startsWith("* ")
                                    ) {
                                        // A line that was empty or only whitespace before trim
                                        // still opens and closes a group but passes nothing to
                                        // z1_2.b.
                                        if (line.length > 0) {
                                            composer.Y(-383973800)
                                            // Plain and bullet lines pass an extra E value (18
                                            // here, 20 for bullets) and the 24960, 48, 260074
                                            // flags, which headings do not.
                                            t0.z1_2.b(
                                                line, null,
                                                p1.o0.e(4288256409L), je.a_2.E(13),
                                                null, null, 0L, null,
                                                je.a_2.E(18),
                                                0, false, 0, 0, null,
                                                composer, 24960, 48, 260074
                                            )
                                        } else {
                                            composer.Y(-450007489)
                                        }
                                    } else {
                                        composer.Y(-384350760)
                                        val textColor =
                                            p1.o0.e(4290493371L)
                                        t0.z1_2.b(
                                            line,
                                            null, textColor, je.a_2.E(14),
                                            null, null, 0L, null, je.a_2.E(20), 0, false, 0, 0, null,
                                            composer, 24960, 48, 260074
                                        )
                                    }
                                    composer.p(false)
                                }
                            }
                        }
                        composer.p(false)
                    } else {
                        composer.Y(-470654422)
                        t0.z1_2.b(
                            "No changelog available for this version.", null,
                            p1.o0.e(4284900966L), je.a_2.E(14),
                            null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 24966, 0, 262122
                        )
                        composer.p(false)
                    }
                    // This closes the c0 opened at the start and must stay after all changelog
                    // groups have been closed.
                    composer.p(true)
                } else {
                    composer.S()
                }
                return Unit
            }

            1 -> {
                val channelState = capturedA as w0.l2_2
                val viewModel = capturedB as NextEpisodeViewModel
                val optionsState = capturedC as w0.z0_2
                val composer2 = rawComposer as w0.o_2
                val nullableChannel =
                    channelState.getValue() as Channel?
                if (nullableChannel == null) {
                    composer2.Y(1630482607)
                    composer2.p(false)
                } else {
                    composer2.Y(1630482608)

                    // A true result from i(viewModel) forces a new StateSetter. Otherwise a
                    // non-sentinel object from M is reused as the callback.
                    val dep1 = composer2.i(viewModel)
                    var refCache = composer2.M()
                    val emptyRef = w0.k_2.a
                    if (dep1 || refCache === emptyRef) {
                        val lambda = StateSetter(viewModel, optionsState)
                        composer2.j0(lambda)
                        refCache = lambda
                    }
                    val callback = refCache as (Any?) -> Unit

                    // Unlike the callback above, this one has no dependency check: only the
                    // sentinel leads to a new FlagSetter(optionsState, 0).
                    var onClickRef = composer2.M()
                    if (onClickRef === emptyRef) {
                        onClickRef = FlagSetter(optionsState, 0)
                        composer2.j0(onClickRef)
                    }
                    val clickCallback = onClickRef as () -> Unit

                    val baseModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.e_2.r(
                            androidx.compose.foundation.layout.e_2.b, 400
                        ),
                        p1.r_2.c(p1.r_2.b, 0.9f), p1.o0.a
                    )

                    ChannelList(
                        nullableChannel,
                        callback,
                        clickCallback,
                        baseModifier,
                        null,
                        composer2,
                        3456
                    )
                    composer2.p(false)
                }
                return Unit
            }

            2 -> {
                // Branch 2 casts rawComposer to w0.l_2 rather than w0.o_2, neither checks
                // rawChanged nor opens a group, and passes the current values of both states to
                // ChannelCard.
                val channel = capturedA as Channel
                val camera =
                    (capturedB as w0.l2_2).getValue() as String?
                val zoomState = capturedC as w0.z0_2
                ChannelCard(
                    channel,
                    camera,
                    zoomState.getValue() as String?,
                    null,
                    rawComposer as w0.l_2,
                    0
                )
                return Unit
            }

            3 -> {
                val group = capturedA as GroupItem
                val onDeleteXtream = capturedB as (Any?) -> Unit
                val onDeleteStandalone = capturedC as (Any?) -> Unit
                val changed = rawChanged as Int
                val composer = rawComposer as w0.o_2
                if (composer.P(changed and 1, (changed and 17) != 16)) {
                    // Xtream groups are tested first; any other group must be a StandaloneSource
                    // to get a button.
                    val isXtream = group is XtreamGroupItem
                    val baseModifier = i1.r_2.a
                    val emptyRef = w0.k_2.a
                    if (isXtream) {
                        composer.Y(-768605728)
                        val imageVector = k6.a_2.q()
                        val stringResource =
                            k5.q_2.e0(composer, R.string.feat_playlist_mgmt_delete_playlist)
                        // Using or instead of || runs both g calls on every pass. The callback is
                        // rebuilt when either g returns true or M returns the sentinel.
                        val depsChanged = composer.g(onDeleteXtream) or composer.g(group)
                        var cachedCallback = composer.M()
                        if (depsChanged || cachedCallback === emptyRef) {
                            // The last argument, 0 here and 1 in the standalone case, plus which
                            // delete lambda is captured, are the only differences between the two
                            // kinds; icon and label are the same.
                            cachedCallback = ItemClickCallback(onDeleteXtream, group, 0)
                            composer.j0(cachedCallback)
                        }
                        val callback = cachedCallback as () -> Unit


                        ActionButton(
                            imageVector,
                            stringResource,
                            callback,
                            androidx.compose.foundation.layout.e_2.e(baseModifier, 1.0f),
                            composer,
                            3072
                        )
                        composer.p(false)
                    } else {
                        if (group !is StandaloneSource) {
                            composer.Y(-856079499)
                            composer.p(false)
                            io.netty.util.a_2.a()
                            return null
                        }
                        composer.Y(-768169217)
                        val icon = k6.a_2.q()
                        val title = k5.q_2.e0(composer, R.string.feat_playlist_mgmt_delete_playlist)
                        val depsChanged = composer.g(onDeleteStandalone) or composer.g(group)
                        var cachedCallback2 = composer.M()
                        if (depsChanged || cachedCallback2 === emptyRef) {
                            val deleteLambda = ItemClickCallback(onDeleteStandalone, group, 1)
                            composer.j0(deleteLambda)
                            cachedCallback2 = deleteLambda
                        }
                        val callback2 = cachedCallback2 as () -> Unit
                        ActionButton(
                            icon, title, callback2,
                            androidx.compose.foundation.layout.e_2.e(baseModifier, 1.0f),
                            composer, 3072
                        )
                        composer.p(false)
                    }
                } else {
                    composer.S()
                }
                return Unit
            }

            else -> {
                val onChanged = capturedA as (Any?) -> Unit
                val onSave = capturedB as () -> Unit
                val options = capturedC as w0.z0_2
                val changed = rawChanged as Int
                val opts = rawComposer as w0.o_2
                if (opts.P(changed and 1, (changed and 17) != 16)) {
                    val modifier = i1.r_2.a
                    m6.q_2.f(androidx.compose.foundation.layout.e_2.g(modifier, 16), opts)
                    // A null or empty list leaves the count at 0, which gives the plain Save
                    // label.
                    val rowOptions = options.getValue() as List<ProfileHomeSectionPreference>?
                    var selectedCount = 0
                    if (rowOptions != null && !rowOptions.isEmpty()) {
                        // Only visible entries of section type CATEGORY count. For example, two
                        // visible categories, one hidden category and one visible non-category
                        // give 2.
                        for (option in rowOptions!!) {
                            if (option.sectionType == HomeSection2.CATEGORY && option.isVisible) {
                                selectedCount++
                                if (selectedCount < 0) {
                                    k5.q_2.f0()
                                    throw NullPointerException()
                                }
                            }
                        }
                    }
                    // With a count of 2, u.r_2.b receives 2 and the two text pieces that surround
                    // it; a count of 0 skips that call.
                    val saveLabel = if (selectedCount > 0) {
                        u.r_2.b(
                            selectedCount,
                            "Save (",
                            " categories on home)"
                        )
                    } else {
                        "Save"
                    }
                    // The same both-sided or check applies here. The action is rebuilt when
                    // onChanged or onSave is reported changed by g, or on the sentinel; options is
                    // captured but takes no part in the check.
                    val changedMask = opts.g(onChanged) or opts.g(onSave)
                    var cachedAction = opts.M()
                    if (changedMask || cachedAction === w0.k_2.a) {
                        cachedAction = SelectionListAction(onChanged, onSave, options, 2)
                        opts.j0(cachedAction)
                    }
                    val action = cachedAction as () -> Unit
                    // The button uses the bare modifier, and saveLabel is the only argument that
                    // varies with the preferences.
                    StyledButton(
                        action,
                        modifier,
                        ButtonStyle.Primary,
                        null,
                        null,
                        saveLabel,
                        false,
                        null,
                        false,
                        true,
                        opts,
                        805306800,
                        472
                    )
                } else {
                    opts.S()
                }
                return Unit
            }
        }
    }
}
