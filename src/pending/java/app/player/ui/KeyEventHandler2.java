/*
 * Turns a key event wrapped in a b_2 into a Boolean result, using one of three handlers picked by
 * variant at construction. Variants 0 and 1 run the same mapping: two keys scrub through the
 * PlaybackSeekController, three keys commit the thumbnail seek, and four keys reset the
 * controller, each of the last two paths followed by a play/pause request. The default variant
 * reads the Object fields as state holders and an item list, counts events and decides per D-pad
 * direction whether to return TRUE. The Object fields hold different types per variant, so each
 * branch's casts must match what the constructor received.
 */
package app.player.ui;

import android.view.KeyEvent;

import androidx.media3.common.Player;

import java.util.List;

import he.l_2;

import te.q_2;

import td.m_2;

import thumbnail.PlaybackSeekController;

import thumbnail.PlayPauseController;

import thumbnail.ThumbnailExtractor2;

import w0.l2_2;

import w0.z0_2;

import z1.a_2;

import z1.b_2;

import z1.c_2;

public final class KeyEventHandler2 implements l_2 {
    // Selects which of the handlers below this instance runs.
    public final int variant;
    /**
     * Variants 0 and 1 read these four fields as the seek controller, player, thumbnail extractor
     * and play/pause controller. The default variant reads them as the item list, a Boolean gate,
     * an integer counter and an integer index.
     */
    public final Object controllerOrItems;
    public final Object playerOrFocus;
    public final Object thumbnailsOrCounter;
    public final Object playPauseOrIndex;

    /**
     * Arguments are stored in order into the four fields. Callers must pass the types the chosen
     * variant casts them to, or invoke fails with ClassCastException.
     */
    public KeyEventHandler2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.variant = i;
        this.controllerOrItems = obj;
        this.playerOrFocus = obj2;
        this.thumbnailsOrCounter = obj3;
        this.playPauseOrIndex = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                KeyEvent keyEvent = ((b_2) obj).a;
                ThumbnailExtractor2 thumbnailExtractor2 = (ThumbnailExtractor2) this.thumbnailsOrCounter;
                PlayPauseController playPauseController = (PlayPauseController) this.playPauseOrIndex;
                Player player = (Player) this.playerOrFocus;
                PlaybackSeekController playbackSeekController = (PlaybackSeekController) this.controllerOrItems;
                // Only events for which c_2.F returns 2 are acted on. Every other event yields
                // FALSE without touching any controller.
                if (c_2.F(keyEvent) == 2) {
                    boolean handled = true;
                    // q_2.a turns the key code into a long key value, which is compared against
                    // a_2 constants through a_2.a rather than with ==.
                    long key = q_2.a(keyEvent.getKeyCode());
                    if (a_2.a(key, a_2.d)) {
                        // Two keys drive scrubbing and differ only in the boolean passed to scrub.
                        // The thumbnail extractor is handed along on each scrub.
                        playbackSeekController.scrub(player, false, thumbnailExtractor2);
                    } else {
                        if (a_2.a(key, a_2.e)) {
                            playbackSeekController.scrub(player, true, thumbnailExtractor2);
                        } else if (a_2.a(key, a_2.i) || a_2.a(key, a_2.n) || a_2.a(key, a_2.f)) {
                            // These three keys share one path: commit the thumbnail seek, then
                            // request play/pause. The four keys in the next branch reset the
                            // controller instead before making the same request.
                            playbackSeekController.commitThumbnailSeek(player);
                            playPauseController.requestPlayPause();
                        } else if (a_2.a(key, a_2.a) || a_2.a(key, a_2.j) || a_2.a(key, a_2.b) || a_2.a(key, a_2.c)) {
                            playbackSeekController.reset();
                            playPauseController.requestPlayPause();
                        } else {
                            // Any other key leaves every controller untouched and returns FALSE,
                            // even though the event passed the c_2.F check.
                            handled = false;
                        }
                    }
                    return Boolean.valueOf(handled);
                }
                return Boolean.FALSE;
            case 1:
                // This runs the same steps with the same field roles as variant 0, so a change to
                // one branch has to be copied to the other to keep them alike.
                KeyEvent keyEvent2 = ((b_2) obj).a;
                ThumbnailExtractor2 thumbnailExtractor22 = (ThumbnailExtractor2) this.thumbnailsOrCounter;
                PlayPauseController playPauseController2 = (PlayPauseController) this.playPauseOrIndex;
                Player player2 = (Player) this.playerOrFocus;
                PlaybackSeekController playbackSeekController2 = (PlaybackSeekController) this.controllerOrItems;
                if (c_2.F(keyEvent2) == 2) {
                    boolean handled2 = true;
                    long key2 = q_2.a(keyEvent2.getKeyCode());
                    if (a_2.a(key2, a_2.d)) {
                        playbackSeekController2.scrub(player2, false, thumbnailExtractor22);
                    } else {
                        if (a_2.a(key2, a_2.e)) {
                            playbackSeekController2.scrub(player2, true, thumbnailExtractor22);
                        } else if (a_2.a(key2, a_2.i) || a_2.a(key2, a_2.n) || a_2.a(key2, a_2.f)) {
                            playbackSeekController2.commitThumbnailSeek(player2);
                            playPauseController2.requestPlayPause();
                        } else if (a_2.a(key2, a_2.a) || a_2.a(key2, a_2.j) || a_2.a(key2, a_2.b) || a_2.a(key2, a_2.c)) {
                            playbackSeekController2.reset();
                            playPauseController2.requestPlayPause();
                        } else {
                            handled2 = false;
                        }
                    }
                    return Boolean.valueOf(handled2);
                }
                return Boolean.FALSE;
            default:
                KeyEvent keyEvent3 = ((b_2) obj).a;
                // Here playPauseOrIndex is the integer index, thumbnailsOrCounter the integer
                // counter, playerOrFocus the Boolean gate and controllerOrItems the item list.
                l2_2 mutableState = (z0_2) this.playPauseOrIndex;
                z0_2 mutableState2 = (z0_2) this.thumbnailsOrCounter;
                z0_2 mutableState3 = (z0_2) this.playerOrFocus;
                // The counter is bumped for every event that passes both the c_2.F check and the
                // gate, before the key is looked at, so keys that return FALSE are counted too.
                if (c_2.F(keyEvent3) == 2 && ((Boolean) mutableState3.getValue()).booleanValue()) {
                    mutableState2.setValue(Integer.valueOf(((Number) mutableState2.getValue()).intValue() + 1));
                    // The key value keeps the Android key code in its upper 32 bits.
                    int i = (int) (q_2.a(keyEvent3.getKeyCode()) >> 32);
                    // 19, 20, 21 and 22 are Android's D-pad up, down, left and right key codes.
                    // Any other code yields FALSE.
                    if (i != 19) {
                        if (i != 20) {
                            if (i != 21) {
                                if (i != 22) {
                                    return Boolean.FALSE;
                                }
                                // Right returns TRUE only when the index is at or past the last
                                // position of the list from m_2.f1(items, 15). With four elements
                                // there, index 3 gives TRUE and index 2 gives FALSE.
                                if (((Number) mutableState.getValue()).intValue() >= m_2.f1((List) this.controllerOrItems, 15).size() - 1) {
                                    return Boolean.TRUE;
                                }
                                return Boolean.FALSE;
                            } else if (((Number) mutableState.getValue()).intValue() > 0) {
                                return Boolean.FALSE;
                            } else {
                                return Boolean.TRUE;
                            }
                        }
                        // Down returns TRUE without changing any state.
                        return Boolean.TRUE;
                    }
                    // Up clears the gate and returns TRUE, so later events fall through to FALSE
                    // until something sets the gate back to TRUE.
                    mutableState3.setValue(Boolean.FALSE);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
