/*
 * Draws the seek overlay, choosing between a thumbnail strip and a plain seek overlay from the
 * current SeekState mode. In thumbnail-browse mode it looks up thumbnails for the browse position
 * and requests focus. It wraps the strip in a box whose ThumbnailBrowseKeyHandler works with the
 * player, the thumbnail provider and the SeekCallbacks. In any other mode it shows
 * SeekBar.SeekOverlay. The two variant branches run the same steps. They differ only in their
 * group keys, the third RequestFocusEffect argument and the number passed to the key handler.
 */
package app.playback2

import androidx.media3.common.Player
import app.components.RequestFocusEffect
import app.seek.SeekBar
import app.seek.SeekCallbacks
import app.seek.SeekMode
import app.player.ui.SeekState
import app.seek.ThumbnailProvider

/**
 * variant is fixed for the instance's life and selects which branch of invoke runs. positionState
 * is read only when the strip is drawn.
 */
class ThumbnailBrowseContent(
    @JvmField val browseState: SeekState,
    @JvmField val thumbnailLoader: ThumbnailProvider,
    @JvmField val player: Player,
    @JvmField val callbacks: SeekCallbacks,
    @JvmField val positionState: w0.e1_2,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Any variant other than 0 takes the else branch, so 1 and 5 behave the same.
        when (variant) {
            0 -> {
                val composer = composerArg as w0.o_2
                val changed = changedArg as Int
                // The second argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 or 6 gives false, while 0 or 1 gives true. When shouldRun is
                // false, S() is called and this body emits nothing in that pass.
                val shouldRun = composer.P(changed and 1, (changed and 3) != 2)
                if (shouldRun) {
                    val state = browseState
                    // Only THUMBNAIL_BROWSE shows the strip. Every other mode goes to
                    // SeekBar.SeekOverlay with the same state.
                    if (state.mode == SeekMode.THUMBNAIL_BROWSE) {
                        composer.Y(-935308035)
                        val hasThumbnails = state.hasThumbnails()
                        val provider = thumbnailLoader
                        // Without thumbnails the pair is (null, 0), so the strip gets a null list
                        // and index 0. With thumbnails, thumbnailsAt is given the browse position,
                        // not the playback position.
                        val thumbnailData: Pair<*, *> = if (hasThumbnails) {
                            provider.thumbnailsAt(state.browsePosition.h())
                        } else {
                            Pair(null, 0)
                        }
                        // The second element is cast through Number, so any numeric index type
                        // works; a null there throws.
                        val thumbnails = thumbnailData.first as List<*>?
                        val index = (thumbnailData.second as Number).toInt()

                        // Focus requester that takes focus once shown
                        val remembered = composer.M()
                        val empty = w0.k.a
                        // The value read back is reused unless it is the empty marker, in which
                        // case d.n_2.v supplies a new requester.
                        val focusRequester = (if (remembered === empty) d.n_2.v(composer) else remembered) as n1.r_2
                        // RequestFocusEffect is built once around the requester and passed to
                        // w0.b_2.g with Unit as its key. Later passes reuse the stored effect.
                        var focusEffect = composer.M()
                        if (focusEffect === empty) {
                            focusEffect = RequestFocusEffect(focusRequester, null, 6)
                            composer.j0(focusEffect)
                        }
                        w0.b_2.g(focusEffect as Function2<*, *, *>, Unit, composer)

                        // The focus requester is attached first, and the key handler below then
                        // wraps this modifier.
                        val focusModifier = androidx.compose.foundation.a_2.j(
                            androidx.compose.ui.focus.a_2.b(i1.o_2.a, focusRequester),
                            null,
                            3
                        )
                        val stateChanged = composer.i(state)
                        val currentPlayer = player
                        // The non-short-circuit or makes each of state, player, provider and
                        // callbacks get checked every pass. A change in any one rebuilds
                        // ThumbnailBrowseKeyHandler with variant number 0.
                        val depsChanged = stateChanged or composer.i(currentPlayer) or composer.i(provider)
                        val seekCallbacks = callbacks
                        val handlerChanged = depsChanged or composer.i(seekCallbacks)
                        var keyHandler = composer.M()
                        if (handlerChanged || keyHandler === empty) {
                            val handler = ThumbnailBrowseKeyHandler(state, currentPlayer, provider, seekCallbacks, 0)
                            composer.j0(handler)
                            keyHandler = handler
                        }
                        val keyModifier = androidx.compose.ui.input.key.a_2.b(focusModifier, keyHandler as Function1<*, *>)

                        // The box is emitted in the same order as other layout nodes: policy,
                        // locals, key hash when inserting or changed, then modifier.
                        val boxPolicy = a0.q_2.d(i1.c_2.o, false)
                        val keyHash = composer.P
                        val locals = composer.m()
                        val boxModifier = i1.a_2.c(keyModifier, composer)
                        val nodeConstructor = h2.e_2.b
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        w0.b_2.E(h2.e_2.e, boxPolicy, composer)
                        w0.b_2.E(h2.e_2.d, locals, composer)
                        val setKeyHash = h2.e_2.f
                        if (composer.O || composer.M() != keyHash) {
                            l0.f_2.z(keyHash, composer, keyHash, setKeyHash)
                        }
                        w0.b_2.E(h2.e_2.c, boxModifier, composer)
                        // The strip receives the playback position from state.position, the
                        // player's duration and positionState's value. It also gets the thumbnail
                        // list and index found for the browse position.
                        SeekBar.ThumbnailStrip(
                            state.position.h(),
                            currentPlayer.duration,
                            positionState.h(),
                            thumbnails,
                            index,
                            null,
                            composer,
                            0
                        )
                        // These calls close the box and then end the browse-mode group.
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.Y(-932156017)
                        SeekBar.SeekOverlay(state, composer, 0)
                        composer.p(false)
                    }
                } else {
                    // S() is called in place of the body when shouldRun is false.
                    composer.S()
                }
                return Unit
            }

            else -> {
                // This branch mirrors variant 0 step for step, so a change to one branch needs the
                // same change in the other.
                val composer = composerArg as w0.o_2
                val changed = changedArg as Int
                val shouldRun = composer.P(changed and 1, (changed and 3) != 2)
                if (shouldRun) {
                    val state = browseState
                    if (state.mode == SeekMode.THUMBNAIL_BROWSE) {
                        composer.Y(-1883969004)
                        val hasThumbnails = state.hasThumbnails()
                        val provider = thumbnailLoader
                        val thumbnailData: Pair<*, *> = if (hasThumbnails) {
                            provider.thumbnailsAt(state.browsePosition.h())
                        } else {
                            Pair(null, 0)
                        }
                        val thumbnails = thumbnailData.first as List<*>?
                        val index = (thumbnailData.second as Number).toInt()

                        // Focus requester that takes focus once shown
                        val remembered = composer.M()
                        val empty = w0.k.a
                        val focusRequester = (if (remembered === empty) d.n_2.v(composer) else remembered) as n1.r_2
                        var focusEffect = composer.M()
                        if (focusEffect === empty) {
                            // Passing 17 here, against 6 in variant 0, is the only difference in
                            // the focus effect.
                            focusEffect = RequestFocusEffect(focusRequester, null, 17)
                            composer.j0(focusEffect)
                        }
                        w0.b_2.g(focusEffect as Function2<*, *, *>, Unit, composer)

                        val focusModifier = androidx.compose.foundation.a_2.j(
                            androidx.compose.ui.focus.a_2.b(i1.o_2.a, focusRequester),
                            null,
                            3
                        )
                        val stateChanged = composer.i(state)
                        val currentPlayer = player
                        val depsChanged = stateChanged or composer.i(currentPlayer) or composer.i(provider)
                        val seekCallbacks = callbacks
                        val handlerChanged = depsChanged or composer.i(seekCallbacks)
                        var keyHandler = composer.M()
                        if (handlerChanged || keyHandler === empty) {
                            // This branch passes 1 to ThumbnailBrowseKeyHandler, where variant 0
                            // passes 0; the rebuild rule is unchanged.
                            val handler = ThumbnailBrowseKeyHandler(state, currentPlayer, provider, seekCallbacks, 1)
                            composer.j0(handler)
                            keyHandler = handler
                        }
                        val keyModifier = androidx.compose.ui.input.key.a_2.b(focusModifier, keyHandler as Function1<*, *>)

                        val boxPolicy = a0.q_2.d(i1.c_2.o, false)
                        val keyHash = composer.P
                        val locals = composer.m()
                        val boxModifier = i1.a_2.c(keyModifier, composer)
                        val nodeConstructor = h2.e_2.b
                        composer.c0()
                        if (composer.O) {
                            composer.l(nodeConstructor)
                        } else {
                            composer.m0()
                        }
                        w0.b_2.E(h2.e_2.e, boxPolicy, composer)
                        w0.b_2.E(h2.e_2.d, locals, composer)
                        val setKeyHash = h2.e_2.f
                        if (composer.O || composer.M() != keyHash) {
                            l0.f_2.z(keyHash, composer, keyHash, setKeyHash)
                        }
                        w0.b_2.E(h2.e_2.c, boxModifier, composer)
                        // The strip takes the same inputs as in variant 0.
                        SeekBar.ThumbnailStrip(
                            state.position.h(),
                            currentPlayer.duration,
                            positionState.h(),
                            thumbnails,
                            index,
                            null,
                            composer,
                            0
                        )
                        composer.p(true)
                        composer.p(false)
                    } else {
                        composer.Y(-1880641123)
                        SeekBar.SeekOverlay(state, composer, 0)
                        composer.p(false)
                    }
                } else {
                    // As in variant 0, S() is called in place of the body when shouldRun is false.
                    composer.S()
                }
                return Unit
            }
        }
    }
}
