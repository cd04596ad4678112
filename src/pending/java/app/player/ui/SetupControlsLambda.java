/*
 * Restart callback that re-runs ChannelComposables.showSecondaryButton with the button content,
 * tag, enabled flag and both actions captured at construction. The second argument is only checked
 * to be a non-null Integer.
 */
package app.player.ui;

import app.ui.text.ButtonContent;

import functions.Action;
import functions.Function2;

import app.slots.Composer;
import app.slots.ComposeHelpers;

import lang.Unit;

public final class SetupControlsLambda implements Function2
{
    // fields
    public final ButtonContent state;
    public final String tag;
    public final boolean enabled;
    public final Action onClick;
    public final Action onReset;
    public final int flags;

    // constructor
    public SetupControlsLambda(final ButtonContent state, final String tag, final boolean enabled, final Action onClick, final Action onReset, final int flags)
    {
        this.state = state;
        this.tag = tag;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onReset = onReset;
        this.flags = flags;
    }

    // recompose with updated flags
    @Override
    public final Object invoke(final Object composer, final Object o)
    {
        final Composer composer2 = (Composer)composer;
        ((Integer)o).getClass();
        // OR-ing in 1 keeps every captured flag bit and forces bit 0 on before updateChangedFlags
        // rebuilds the word.
        final int i = ComposeHelpers.updateChangedFlags(this.flags | 0x1);
        ChannelComposables.showSecondaryButton(this.state, tag, this.enabled, this.onClick, this.onReset, composer2, i);
        return Unit.INSTANCE;
    }
}
