/*
 * Resets or commits PIN-entry state depending on variant. Variant 0 sets the first value to false,
 * empties the text and nulls the error. Any other variant copies the first value into the second
 * when it is not blank, then sets the third to false. Values are cast differently per variant, so
 * each instance needs values of matching types or the casts throw.
 */
package app.playlist.ui;

import app.slots.SettableValue;
import app.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PinFieldResetter implements Function0 {
    public final int variant;
    public final SettableValue pinState;
    public final SettableValue pinText;
    public final SettableValue pinError;

    public PinFieldResetter(SettableValue pinState, SettableValue pinText, SettableValue pinError, int variant) {
        this.variant = variant;
        this.pinState = pinState;
        this.pinText = pinText;
        this.pinError = pinError;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // Order matters little here, but all three writes happen together, so the field
                // never shows old text with a cleared flag for long.
                this.pinState.setValue(Boolean.FALSE);
                this.pinText.setValue("");
                this.pinError.setValue(null);
                break;
            }
            default: {
                // Copies the first value into the second one unless it is blank.
                if (!StringUtils.isBlank((String) this.pinState.getValue())) {
                    String value = (String) this.pinState.getValue();
                    this.pinText.setValue(value);
                }
                // Runs whether or not the copy happened, so a blank value still clears the third
                // flag.
                this.pinError.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
