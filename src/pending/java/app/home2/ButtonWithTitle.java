/*
 * Holds every argument of one ButtonContent call and, when invoked with a composer, calls
 * ButtonContent again with the same values in the same order, a change mask with its lowest bit
 * forced on, and the unchanged default mask.
 */
package app.home2;

import app.ui.common.CacheUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.slots.b_2;

// Recompose lambda that forwards the captured arguments to ButtonContent.
public final class ButtonWithTitle implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $IconButton;
    public final boolean $TextButton;
    public final boolean $addMargin;
    public final v1.f_2 $border;
    public final i1.r_2 $description;
    public final n1.r_2 $enabled;
    public final boolean $modifier;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final String $printValue;

    /**
     * Values are stored and later passed by position, so each reaches the ButtonContent slot
     * matching its place in this list; z, for example, is kept as $modifier and passed fifth.
     */
    public ButtonWithTitle(v1.f_2 border, String printValue, boolean IconButton, boolean TextButton, boolean z, Function0 onLongClick, Function0 onClick, i1.r_2 description, n1.r_2 enabled, boolean addMargin, int changed, int _default) {
        this.$border = border;
        this.$printValue = printValue;
        this.$IconButton = IconButton;
        this.$TextButton = TextButton;
        this.$modifier = z;
        this.$onLongClick = onLongClick;
        this.$onClick = onClick;
        this.$description = description;
        this.$enabled = enabled;
        this.$addMargin = addMargin;
        this.$$changed = changed;
        this.$$default = _default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 sets bit 0 before b_2.H is applied: a stored mask of 6 goes in as 7, while 7
        // stays 7. The incoming Integer is used only for its null check.
        int updatedChanged = b_2.H(this.$$changed | 1);
        CacheUtils.ButtonContent(this.$border, this.$printValue, this.$IconButton, this.$TextButton, this.$modifier, this.$onLongClick, this.$onClick, this.$description, this.$enabled, this.$addMargin, composer, updatedChanged, this.$$default);
        return Unit.INSTANCE;
    }
}
