/*
 * Holds every argument of one ProfileScreensKt.CategoryGroupSection call and repeats that call,
 * with the same captured values, each time it is invoked with a composer. The two integer flag
 * fields travel with the other arguments, so each repeated call also receives the caller's change
 * and default masks.
 */
package app.playlist.ui;

import ag.Action;
import ag.Function2;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import i1.Modifier;
import java.util.Map;
import mf.Unit;

public final class ChangeSettingsAction implements Function2 {
    public final float $alpha;
    public final int $changed;
    public final boolean $checked;
    public final int $defaultFlags;
    public final boolean $enabled;
    public final int $index;
    public final Modifier $modifier;
    public final Action $onConfirm;
    public final Action $onDismiss;
    public final Map $options;
    public final LegacySerializer $settings;

    /**
     * Each argument is stored unchanged. The parameter order here differs from the field
     * declaration order, so the assignments below, not the field list, show which argument becomes
     * which field.
     */
    public ChangeSettingsAction(LegacySerializer legacySerializer, Map map, boolean z, boolean z2, int i, float f, Modifier modifier, Action action, Action action2, int i2, int i3) {
        this.$settings = legacySerializer;
        this.$options = map;
        this.$enabled = z;
        this.$checked = z2;
        this.$index = i;
        this.$alpha = f;
        this.$modifier = modifier;
        this.$onDismiss = action;
        this.$onConfirm = action2;
        this.$changed = i2;
        this.$defaultFlags = i3;
    }

    /**
     * The second argument is unboxed only as a Number, and its value is dropped; anything else
     * throws ClassCastException. $changed is ORed with 1 before updateChangedFlags, so the value
     * passed in always has its low bit set, and $defaultFlags is forwarded untouched.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposeHelpers.updateChangedFlags(this.$changed | 1);
        ProfileScreensKt.CategoryGroupSection(this.$settings, this.$options, this.$enabled, this.$checked, this.$index, this.$alpha, this.$modifier, this.$onDismiss, this.$onConfirm, composer, updateChangedFlags, this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
