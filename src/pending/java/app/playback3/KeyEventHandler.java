/*
 * Turns remote-control key releases on the playback screen into channel zapping, a last-channel
 * job or digit entry. invoke receives a KeyEventWrapper and returns a Boolean: true for keys it
 * acts on, and false for other keys and for any event that is not a release. Channel up and down
 * pass the shared channel, programme, position, visibility and index holders to FormatUtilsKt,
 * while digits build up as text in digitBuffer.
 */
package app.playback3;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModelKt;

import app.playback.ChannelRatingJob;
import app.playback.NextEpisodeViewModel;
import app.slots.CounterState;
import app.slots.PositionProvider;
import app.slots.SettableValue;
import functions.UnaryFunction;
import app.util.KeyEventWrapper;
import tasks.Launcher;

public final class KeyEventHandler
        implements UnaryFunction {

    public final NextEpisodeViewModel viewModel;
    public final SettableValue channelState;
    public final SettableValue programmeState;
    public final SettableValue nextProgrammeState;
    public final PositionProvider position;
    public final SettableValue visibleState;
    public final CounterState indexState;
    public final SettableValue digitBuffer;

    public KeyEventHandler(NextEpisodeViewModel viewModel, SettableValue channelState, SettableValue programmeState,
            SettableValue nextProgrammeState, PositionProvider position, SettableValue visibleState,
            CounterState indexState, SettableValue digitBuffer) {
        this.viewModel = viewModel;
        this.channelState = channelState;
        this.programmeState = programmeState;
        this.nextProgrammeState = nextProgrammeState;
        this.position = position;
        this.visibleState = visibleState;
        this.indexState = indexState;
        this.digitBuffer = digitBuffer;
    }

    @Override
    public final Object invoke(Object obj) {
        KeyEvent keyEvent = ((KeyEventWrapper) obj).event;
        // Only key releases (ACTION_UP) are handled.
        if (keyEvent.getAction() != 1) {
            return Boolean.FALSE;
        }

        int keyCode = keyEvent.getKeyCode();
        boolean handled = true;
        NextEpisodeViewModel vm = this.viewModel;
        if (keyCode == 166) { // KEYCODE_CHANNEL_UP
            FormatUtilsKt.moveToNextChannel(vm, channelState, programmeState, nextProgrammeState, position,
                    visibleState, indexState);
        } else if (keyCode == 167) { // KEYCODE_CHANNEL_DOWN
            FormatUtilsKt.moveToPreviousChannel(vm, channelState, programmeState, nextProgrammeState, position,
                    visibleState, indexState);
        } else if (keyCode == 229) { // KEYCODE_LAST_CHANNEL
            // The view model's selectedSubtitleIndex is the value handed to ChannelRatingJob,
            // which is launched in the view model scope. When it is null nothing is launched, but
            // the key is still reported as handled.
            Integer idx = vm.selectedSubtitleIndex;
            if (idx != null) {
                int intValue = idx;
                Launcher.launch(
                        ViewModelKt.getViewModelScope(vm),
                        null,
                        null,
                        new ChannelRatingJob(vm, intValue, null, 2),
                        3);
            }
        } else if (7 <= keyCode && keyCode < 17) { // KEYCODE_0 .. KEYCODE_9
            // Collects up to four typed digits.
            SettableValue digits = this.digitBuffer;
            // Digit keys are reported as handled even when the buffer already holds four
            // characters and the digit is dropped. The buffer must hold a non-null String, since
            // its value is cast and measured.
            if (((String) digits.getValue()).length() < 4) {
                // Key codes 7 to 16 map to digits 0 to 9 by subtracting 7; for example, KEYCODE_5
                // (12) appends "5", turning "12" into "125".
                digits.setValue((String) digits.getValue() + (keyEvent.getKeyCode() - 7));
            }
        } else {
            handled = false;
        }
        return handled;
    }
}
