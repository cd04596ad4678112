/*
 * Four float insets, start, top, end and bottom, with value equality. equals checks the fields
 * pairwise through e3.f_2.b in declaration order, hashCode folds them in the same order, and
 * toString formats each with e3.f_2.c. Only bottom and end have getters; start and top are read
 * through the public fields.
 */
package app.player;

public final class Padding {

    public final float start;

    public final float top;

    public final float end;

    public final float bottom;

    public Padding(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public final float getBottom() {
        return this.bottom;
    }

    public final float getEnd() {
        return this.end;
    }

    /**
     * Breaking out of the equal block sets result to true; breaking out of done keeps the last
     * false. A null or non-Padding argument returns false without any field check, and the first
     * failing field stops the chain.
     */
    public final boolean equals(Object other) {
        boolean result = false;
        done :
        {
            equal :
            {
                if (this == other)
                    break equal;
                if (other instanceof Padding) {
                    Padding that = (Padding) other;
                    result = e3.f_2.b(this.start, that.start);
                    if (result != false) {
                        result = e3.f_2.b(this.top, that.top);
                        if (result != false) {
                            result = e3.f_2.b(this.end, that.end);
                            if (result != false) {
                                result = e3.f_2.b(this.bottom, that.bottom);
                                if (result) {
                                    break equal;
                                }
                            }
                        }
                    }
                }
                break done;
            }
            result = true;
        }
        return result;
    }

    public final int hashCode() {
        // Start's Float.hashCode times 31 seeds the fold. Top and then end are mixed in through
        // l0.f_2.b with 31, and bottom's Float.hashCode is added last.
        return Float.hashCode(this.bottom) + l0.f_2.b(this.end, l0.f_2.b(this.top, Float.hashCode(this.start) * 31, 31), 31);
    }

    public final String toString() {
        String startText = e3.f_2.c(this.start);
        String topText = e3.f_2.c(this.top);
        String endText = e3.f_2.c(this.end);
        String bottomText = e3.f_2.c(this.bottom);
        // Produces text of the form Padding(start=…, top=…, end=…, bottom=…) from the four
        // formatted values.
        return d.n_2.l(androidx.media3.transformer.q_2.r("Padding(start=", startText, ", top=", topText, ", end="),
                endText, ", bottom=", bottomText, ")");
    }
}
