/*
 * Forwards checked-state changes to whichever listener sits in the chip's field s at the moment of
 * the change, and does nothing when that field is null.
 */
package app.chip.a11y;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Chip chip = this.chip;
        // Read on every call rather than captured in the constructor, so replacing chip.s later
        // still takes effect.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.s;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
