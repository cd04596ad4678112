/*
 * Deferred call that renders one of two composables from stored arguments on the composer it is
 * given. caseId 0, set by the first constructor, calls ComposablesKt.ActionButton. caseId 1, set
 * by the second constructor, calls ChannelComposablesKt.transportRow. Both forms pass changed
 * through w0.v_2.G with bit 0 set and pass defaults unchanged.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import thumbnail.ChannelComposablesKt;

public final class ScreenContentInvoker
implements Function2 {
    /**
     * 0 is set by the first constructor and 1 by the second; no other value is ever assigned.
     */
    public final int caseId;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Each of the five Object fields holds one type per form; for example, this one is a
     * ButtonStyle in form 0 and an n1.r_2 in form 1. invoke casts each field back to the type of
     * its form.
     */
    public final Object styleOrFocusRequester;
    public final Object sizeOrContent;
    public final Object iconOrLeadingContent;
    public final Object labelOrTrailingContent;
    /**
     * The three booleans are positional. Form 0 passes them to ActionButton after label and around
     * shape, while form 1 passes them to transportRow as its first, third and fourth arguments.
     */
    public final boolean firstFlag;
    public final Object shapeOrContent;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final int changed;
    public final int defaults;

    public ScreenContentInvoker(Function0 onClick, Modifier modifier, ButtonStyle buttonStyle, TileSize tileSize, v1.f_2 icon, String label, boolean firstFlag, p1.t0_2 shape, boolean secondFlag, boolean thirdFlag, int changed, int defaults) {
        this.caseId = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.styleOrFocusRequester = buttonStyle;
        this.sizeOrContent = tileSize;
        this.iconOrLeadingContent = icon;
        this.labelOrTrailingContent = label;
        this.firstFlag = firstFlag;
        this.shapeOrContent = shape;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Form 0 has no case label and is handled by default; form 1 falls through to the
        // transportRow call after the switch.
        switch (this.caseId) {
            default: {
                ButtonStyle buttonStyle = (ButtonStyle)this.styleOrFocusRequester;
                TileSize tileSize = (TileSize)this.sizeOrContent;
                v1.f_2 icon = (v1.f_2)this.iconOrLeadingContent;
                String label = (String)this.labelOrTrailingContent;
                p1.t0_2 shape = (p1.t0_2)this.shapeOrContent;
                ((Integer)flags).getClass();
                int updatedFlags = w0.v_2.G(this.changed | 1);
                ComposablesKt.ActionButton(this.onClick, this.modifier, buttonStyle, tileSize, icon, label, this.firstFlag, shape, this.secondFlag, this.thirdFlag, (Composer)composer, updatedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: 
        }
        n1.r_2 focusRequester = (n1.r_2)this.styleOrFocusRequester;
        e1.g_2 content = (e1.g_2)this.sizeOrContent;
        Function2 leadingContent = (Function2)this.iconOrLeadingContent;
        Function2 trailingContent = (Function2)this.labelOrTrailingContent;
        e1.g_2 extraContent = (e1.g_2)this.shapeOrContent;
        ((Integer)flags).getClass();
        int updatedFlags = w0.v_2.G(this.changed | 1);
        // This argument order differs from the constructor's: modifier sits second, and
        // focusRequester and onClick come before content.
        ChannelComposablesKt.transportRow(this.firstFlag, this.modifier, this.secondFlag, this.thirdFlag, focusRequester, this.onClick, content, leadingContent, trailingContent, extraContent, (Composer)composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * Fills the shared fields with transport-row arguments, so invoke must take the case 1 path to
     * cast them correctly.
     */
    public ScreenContentInvoker(boolean firstFlag, Modifier modifier, boolean secondFlag, boolean thirdFlag, n1.r_2 focusRequester, Function0 onClick, e1.g_2 content, Function2 leadingContent, Function2 trailingContent, e1.g_2 extraContent, int changed, int defaults) {
        this.caseId = 1;
        this.firstFlag = firstFlag;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.styleOrFocusRequester = focusRequester;
        this.onClick = onClick;
        this.sizeOrContent = content;
        this.iconOrLeadingContent = leadingContent;
        this.labelOrTrailingContent = trailingContent;
        this.shapeOrContent = extraContent;
        this.changed = changed;
        this.defaults = defaults;
    }
}
