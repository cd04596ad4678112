/*
 * Typeface callback whose behaviour depends on kind: 0 targets a Chip, and any other value targets
 * an fa.e_2 holder. For kind 0, K sets the chip's text again and requests layout and a redraw,
 * while J does nothing. For other kinds, J always sets holder.d and refreshes the drawable reached
 * through holder.e, and K does the same only when the typeface arrived asynchronously.
 */
package app.chip.a11y;

import app.chip.a11y.e_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends di.l_2 {
    public final Object target;
    public final int kind;

    public ChipFontCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    private final void noop(int i) {
    }

    @Override
    public final void J(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                fa.e_2 drawableHolder = (fa.e_2) this.target;
                drawableHolder.d = true;
                // holder.e.get() may yield null; a missing drawable is skipped, but d has already
                // been set.
                e_2 drawable = (e_2) drawableHolder.e.get();
                if (drawable != null) {
                    drawable.u();
                    drawable.invalidateSelf();
                    break;
                }
                break;
        }
    }

    @Override
    public final void K(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                e_2 chipDrawable = chip.o;
                // When the drawable's M0 flag is set, the text comes from its O field instead of
                // the chip's current text; layout and redraw follow so the new typeface is
                // applied.
                chip.setText(chipDrawable.M0 ? chipDrawable.O : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A synchronous result is ignored here, and only an asynchronous arrival marks the
                // holder and refreshes the drawable.
                if (!synchronous) {
                    fa.e_2 drawableHolder = (fa.e_2) this.target;
                    drawableHolder.d = true;
                    e_2 drawable = (e_2) drawableHolder.e.get();
                    if (drawable != null) {
                        drawable.u();
                        drawable.invalidateSelf();
                        break;
                    }
                }
                break;
        }
    }
}
