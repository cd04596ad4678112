/*
 * Immutable value holding four padding sizes, with equality, hashing and text form all defined
 * over the same four sides.
 */
package app.player;

import android.support.v4.media.d_2;

import e3.f_2;

import s.a_2;

import u.r_2;

public final class PaddingValues {
    public final float bottom;
    public final float end;
    public final float start;
    public final float top;

    /**
     * Argument order is start, top, end, bottom, which differs from the field declaration order.
     */
    public PaddingValues(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public final float getTop() {
        return this.top;
    }

    /**
     * Equal only to another PaddingValues whose four sides each match under f_2.a.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        } else {
            if (other instanceof PaddingValues) {
                PaddingValues paddingValues = (PaddingValues) other;
                if (f_2.a(this.start, paddingValues.start) && f_2.a(this.top, paddingValues.top) && f_2.a(this.end, paddingValues.end) && f_2.a(this.bottom, paddingValues.bottom)) {

                } else {
                    z = false;
                }
                return z;
            } else return false;
        }
    }

    /**
     * Starts from Float.hashCode(start) * 31, then folds in top and end through a_2.a with
     * multiplier 31, and finally adds the hash of bottom.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.bottom) + a_2.a(this.end, a_2.a(this.top, Float.hashCode(this.start) * 31, 31), 31);
    }

    /**
     * Produces text of the form Padding(start=…, top=…, end=…, bottom=…), each side formatted by
     * f_2.b.
     */
    @Override
    public final String toString() {
        String startText = f_2.b(this.start);
        String topText = f_2.b(this.top);
        String endText = f_2.b(this.end);
        return r_2.e(d_2.s("Padding(start=", startText, ", top=", topText, ", end="), endText, ", bottom=", f_2.b(this.bottom), ")");
    }
}
