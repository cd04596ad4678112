/*
 * Translates remote-control key events into player and UI actions and reports whether each event
 * was consumed. Kinds 0 and 1 run the same seek-bar logic: seek keys step a SeekController through
 * the player, play/pause keys commit a thumbnail seek and toggle the controls sheet, and confirm,
 * select, next and previous keys reset seeking and toggle the sheet. Any other kind drives a row
 * whose focus flag, counter and selected index live in SettableValue holders. The four Object
 * fields are cast differently per kind, so constructor arguments must match the chosen kind.
 */
package app.playback2;

import android.view.KeyEvent;

import androidx.media3.common.Player;

import java.util.List;

import readonlycollections.CollectionsKt;
import app.functions.Function1;
import app.keys.KeyCodes;
import app.player.ui.PlayPauseClickController;
import app.player.ui.SeekController;
import app.player.ui.ThumbnailExtractor;
import app.slots.SettableValue;
import app.util.AppUtilsKt;
import app.util.KeyCodeSets;
import app.util.KeyEventWrapper;

public final class KeyEventHandler implements Function1 {
    /**
     * For kinds 0 and 1, controller is a SeekController, player a Player, config a
     * ThumbnailExtractor and state a PlayPauseClickController. For other kinds, controller is a
     * List and the other three are SettableValue holders.
     */
    public final Object controller;
    public final Object player;
    public final Object config;
    public final Object state;
    public final int kind;

    public KeyEventHandler(Object controller, Object player, Object config, Object state, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.player = player;
        this.config = config;
        this.state = state;
    }

    @Override  // app.functions.Function1
    public final Object invoke(Object obj) {
        boolean zHandled; KeyEvent obj2; KeyEventWrapper keyEventWrapper;
        ThumbnailExtractor thumbnailExtractor; PlayPauseClickController controlsSheetState; Player ExoPlayer; SeekController playbackViewModel; long jPackKeyCode; long seekForwardKeys; boolean zMatches; long seekBackKeys; switch (this.kind) {
            case 0:
                keyEventWrapper = (KeyEventWrapper) obj; obj2 = ((KeyEventWrapper) keyEventWrapper).event;
                thumbnailExtractor = (ThumbnailExtractor) this.config; controlsSheetState = (PlayPauseClickController) this.state; ExoPlayer = (Player) this.player; playbackViewModel = (SeekController) this.controller;
                // getClass throws if the wrapped event is null, before any action is taken.
                obj2.getClass();
                if (AppUtilsKt.getKeyActionKind(obj2) == 2) { // KEY_DOWN
                    // The key code is packed into the long form that KeyCodeSets.matches compares
                    // against each set.
                    jPackKeyCode = KeyCodes.packKeyCode(((KeyEventWrapper) keyEventWrapper).event.getKeyCode());
                    seekBackKeys = KeyCodeSets.SEEK_BACK_KEYS;
                    // Seek-back is tested before seek-forward, so a code found in both sets only
                    // seeks back.
                    if (KeyCodeSets.matches(jPackKeyCode, seekBackKeys)) {
                        playbackViewModel.stepSeek(ExoPlayer, false, thumbnailExtractor);
                        zMatches = true;
                    } else {
                        seekForwardKeys = KeyCodeSets.SEEK_FORWARD_KEYS;
                        if (KeyCodeSets.matches(jPackKeyCode, seekForwardKeys)) {
                            playbackViewModel.stepSeek(ExoPlayer, true, thumbnailExtractor);
                            zMatches = true;
                        } else if (KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PLAY_PAUSE_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PLAY_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PAUSE_KEYS)) {
                            // commitThumbnailSeek acts on the player before the sheet click, so
                            // the seek is applied ahead of the toggle.
                            playbackViewModel.commitThumbnailSeek(ExoPlayer);
                            controlsSheetState.onClick();
                            zMatches = true;
                        } else if (KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.CONFIRM_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.SELECT_KEYS)) {
                            // Confirm or select first resets the seek controller, then toggles the
                            // sheet.
                            playbackViewModel.reset();
                            controlsSheetState.onClick();
                            zMatches = true;
                        } else if (KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.NEXT_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PREVIOUS_KEYS)) {
                            // Next and previous get the same reset-then-toggle handling as confirm
                            // and select.
                            playbackViewModel.reset();
                            controlsSheetState.onClick();
                            zMatches = true;
                        }
                        else zMatches = false;
                    }
                } else {
                    // Events whose action kind is not 2 are never consumed.
                    zMatches = false;
                }
                return (Boolean) zMatches;

            // Kind 1 repeats kind 0 step for step. An edit to either branch must be mirrored in
            // the other to keep them consistent.
            case 1: keyEventWrapper = (KeyEventWrapper) obj; obj2 = ((KeyEventWrapper) keyEventWrapper).event;
                thumbnailExtractor = (ThumbnailExtractor) this.config; controlsSheetState = (PlayPauseClickController) this.state; ExoPlayer = (Player) this.player; playbackViewModel = (SeekController) this.controller;
                obj2.getClass();
                if (AppUtilsKt.getKeyActionKind(obj2) == 2) { // KEY_DOWN
                    jPackKeyCode = KeyCodes.packKeyCode(((KeyEventWrapper) keyEventWrapper).event.getKeyCode());
                    seekBackKeys = KeyCodeSets.SEEK_BACK_KEYS;
                    if (KeyCodeSets.matches(jPackKeyCode, seekBackKeys)) {
                        playbackViewModel.stepSeek(ExoPlayer, false, thumbnailExtractor);
                        zMatches = true;
                    } else {
                        seekForwardKeys = KeyCodeSets.SEEK_FORWARD_KEYS;
                        if (KeyCodeSets.matches(jPackKeyCode, seekForwardKeys)) {
                            playbackViewModel.stepSeek(ExoPlayer, true, thumbnailExtractor);
                            zMatches = true;
                        } else if (KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PLAY_PAUSE_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PLAY_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PAUSE_KEYS)) {
                            playbackViewModel.commitThumbnailSeek(ExoPlayer);
                            controlsSheetState.onClick();
                            zMatches = true;
                        } else if (KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.CONFIRM_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.SELECT_KEYS)) {
                            playbackViewModel.reset();
                            controlsSheetState.onClick();
                            zMatches = true;
                        } else if (KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.NEXT_KEYS) || KeyCodeSets.matches(jPackKeyCode, KeyCodeSets.PREVIOUS_KEYS)) {
                            playbackViewModel.reset();
                            controlsSheetState.onClick();
                            zMatches = true;
                        }
                        else zMatches = false;
                    }
                } else {
                    zMatches = false;
                }
                return (Boolean) zMatches;

            default: keyEventWrapper = (KeyEventWrapper) obj; obj2 = ((KeyEventWrapper) keyEventWrapper).event;
                // These casts bind state, config and player to three SettableValue holders.
                // controller is read below as a List.
                SettableValue selectedSubtitleIndex2 = (SettableValue) this.state; SettableValue selectedAudioIndex2 = (SettableValue) this.config; SettableValue rowFocused = (SettableValue) this.player;
                obj2.getClass();
                // Keys are handled only on key down while rowFocused holds true. Otherwise the
                // result is false and no holder changes.
                if (AppUtilsKt.getKeyActionKind(obj2) == 2 && ((Boolean) rowFocused.getValue()).booleanValue()) {
                    // The selectedAudioIndex2 counter goes up by one on every qualifying key down,
                    // before the key is classified, including keys that end up unhandled.
                    selectedAudioIndex2.setValue(Integer.valueOf(((Number) selectedAudioIndex2.getValue()).intValue() + 1));
                    // upper 32 bits hold the Android key code
                    switch ((int)(KeyCodes.packKeyCode(((KeyEventWrapper) keyEventWrapper).event.getKeyCode()) >> 32)) {
                        // KEYCODE_DPAD_UP clears row focus and consumes the key.
                        case 19:
                            rowFocused.setValue(Boolean.FALSE);
                            zHandled = true;
                            break;
                        // KEYCODE_DPAD_DOWN is consumed without any state change.
                        case 20:
                            zHandled = true;
                            break;
                        // KEYCODE_DPAD_LEFT is consumed only when the subtitle index is 0 or
                        // below. An index of 2 returns false.
                        case 21:
                            zHandled = ((Number) selectedSubtitleIndex2.getValue()).intValue() <= 0;
                            break;
                        // KEYCODE_DPAD_RIGHT is consumed only at the last of the first 15 list
                        // entries. With 20 entries the limit is 14. With 4 entries it is 3, so
                        // index 3 returns true and index 2 returns false.
                        case 22:
                            zHandled = ((Number) selectedSubtitleIndex2.getValue()).intValue() >= CollectionsKt.take((List) this.controller, 15).size() - 1;
                            break;
                        default: zHandled = false;
                    }
                } else {
                    zHandled = false;
                }
                return (Boolean) zHandled;
        }
    }
}
