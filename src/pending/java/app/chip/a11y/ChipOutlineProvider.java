/*
 * Supplies the chip view's outline from the chip's drawable when one exists; without a drawable it
 * sets alpha 0, so the view casts no visible shadow.
 */
package app.chip.a11y;

import app.chip.a11y.e_2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        e_2 drawable = this.chip.o;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            outline.setAlpha(0.0f);
        }
    }
}
