/*
 * Submits a form of stream settings. When the url text is not blank, it reads every field state
 * and passes all of them in one call to the submit callback; otherwise it does nothing. Three
 * values come from HomeCallbackHolder fields that are cast to CounterState and read with
 * currentValue. The rest are SettableValue reads, and the boolean ones are unboxed, so each of
 * those must hold a non-null Boolean.
 */
package app.playlist.ui;

import functions.Action;
import functions.SubmitCallback;
import app.slots.CounterState;
import app.slots.HomeCallbackHolder;
import app.slots.SettableValue;
import lang.Unit;
import text.StringUtils;

public final class SubmitFormAction implements Action {

    public final SubmitCallback submit;
    public final SettableValue urlState;
    public final HomeCallbackHolder durationState;
    public final SettableValue hasAudio;
    public final SettableValue subtitleText;
    public final SettableValue audioCodec;
    public final SettableValue isHdr;
    public final SettableValue isSurround;
    public final HomeCallbackHolder width;
    public final SettableValue isHearingImpaired;
    public final SettableValue isDefault;
    public final SettableValue isForced;
    public final SettableValue isLocked;
    public final HomeCallbackHolder height;
    public final SettableValue isDubbed;

    public SubmitFormAction(SubmitCallback submit, SettableValue urlState, HomeCallbackHolder durationState, 
                            SettableValue hasAudio, SettableValue subtitleText, SettableValue audioCodec, 
                            SettableValue isHdr, SettableValue isSurround, HomeCallbackHolder width, 
                            SettableValue isHearingImpaired, SettableValue isDefault, SettableValue isForced, 
                            SettableValue isLocked, HomeCallbackHolder height, SettableValue isDubbed) {
        this.submit = submit;
        this.urlState = urlState;
        this.durationState = durationState;
        this.hasAudio = hasAudio;
        this.subtitleText = subtitleText;
        this.audioCodec = audioCodec;
        this.isHdr = isHdr;
        this.isSurround = isSurround;
        this.width = width;
        this.isHearingImpaired = isHearingImpaired;
        this.isDefault = isDefault;
        this.isForced = isForced;
        this.isLocked = isLocked;
        this.height = height;
        this.isDubbed = isDubbed;
    }

    @Override
    public final Object invoke() {
        SettableValue urlValue = this.urlState;
        // When isBlank reports the url as blank, no other field is read and the callback is not
        // invoked.
        if (!StringUtils.isBlank((String) urlValue.getValue())) {
            String stringUtils = (String) urlValue.getValue();
            // The duration, width and height holders must be CounterState instances, or the cast
            // throws ClassCastException.
            Integer intValue = ((CounterState) durationState).currentValue();
            // Calling booleanValue on a null Boolean throws NullPointerException, so every flag
            // state needs a value before submit.
            boolean booleanValue = ((Boolean) hasAudio.getValue()).booleanValue();
            String streamQuality = (String) subtitleText.getValue();
            String audioCodec = (String) this.audioCodec.getValue();
            boolean bitrateKbps = ((Boolean) isHdr.getValue()).booleanValue();
            boolean audioChannels = ((Boolean) isSurround.getValue()).booleanValue();
            Integer manualSlideshow = ((CounterState) width).currentValue();
            boolean addManualSlideshow = ((Boolean) isHearingImpaired.getValue()).booleanValue();
            boolean editManualSlideshow = ((Boolean) isDefault.getValue()).booleanValue();
            boolean removeManualSlideshow = ((Boolean) isForced.getValue()).booleanValue();
            boolean channelLocked = ((Boolean) isLocked.getValue()).booleanValue();
            Integer channelCountries = ((CounterState) height).currentValue();
            boolean librarySelectionActive = ((Boolean) isDubbed.getValue()).booleanValue();
            // Read each argument by its source state, not by its local name. In order, the
            // callback receives url, duration, hasAudio, subtitleText, audioCodec, isHdr,
            // isSurround, width, isHearingImpaired, isDefault, isForced, isLocked, height and
            // isDubbed.
            SubmitCallback libraryToggleHandler = this.submit;
            libraryToggleHandler.invoke(stringUtils, intValue, booleanValue, streamQuality, audioCodec, bitrateKbps, audioChannels, manualSlideshow, addManualSlideshow, editManualSlideshow, removeManualSlideshow, channelLocked, channelCountries, librarySelectionActive);
        }
        return Unit.INSTANCE;
    }

}
