/*
 * Restart lambda that calls PlaybackErrorUi.showPlaybackError again with the arguments captured at
 * the first call. It takes only the composer from the invocation and ignores the second argument.
 */
package app.playback3;

import androidx.media3.common.PlaybackException;

import app.slots.ComposeHelpers;
import app.slots.RecomposeContext;
import core.UnitValue;
import functions.Action;
import functions.BinaryFunction;
import modifiers.UiModifier;

public final class PlaybackErrorContent implements BinaryFunction {
    public final PlaybackException error;
    public final Action primaryAction;
    public final Action secondaryAction;
    public final UiModifier modifier;
    public final boolean enabled;
    public final String text;
    public final Action tertiaryAction;
    public final int changedFlags;
    public final int defaultFlags;

    public PlaybackErrorContent(PlaybackException error, Action primaryAction, Action secondaryAction,
            UiModifier modifier, boolean enabled, String text, Action tertiaryAction, int changedFlags,
            int defaultFlags) {
        this.error = error;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.tertiaryAction = tertiaryAction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RecomposeContext composer = (RecomposeContext) obj;
        // OR-ing in 1 sets the low bit that the other content lambdas here pass as the force flag
        // to shouldExecute, so this re-run does not skip; defaultFlags is passed on unchanged.
        int flags = ComposeHelpers.updateChangedFlags(this.changedFlags | 1);
        PlaybackErrorUi.showPlaybackError(this.error, this.primaryAction, this.secondaryAction, this.modifier,
                this.enabled, this.text, this.tertiaryAction, composer, flags, this.defaultFlags);
        return UnitValue.INSTANCE;
    }
}
