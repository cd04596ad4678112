/*
 * Holds one of two composable calls behind a function of composer and flags. The constructor used
 * fixes kind, and target holds the matching Action or PlaylistStatsViewModel for invoke to cast
 * back.
 */
package app.playlist.ui;

import functions.Action;
import functions.Function2;
import app.slots.Composer;
import app.slots.ComposeHelpers;
import lang.Unit;

public final class ValueActionLambda implements Function2 {

    // 0 runs the action card, any other value the view model route.
    public final int kind;
    public final int value;
    public final Object target;

    /**
     * This constructor fixes kind 1 and stores the view model as target.
     */
    public ValueActionLambda(int value, int unusedFlags, PlaylistStatsViewModel viewModel) {
        this.kind = 1;
        this.value = value;
        this.target = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {switch (kind) {
            case 0: {
                // In this branch value serves as the changed flags, or-ed with 1. In the other
                // branch value is a plain argument and the flags are derived from 1 alone.
                AboutScreenKt.licenceActiveCard((Action) target, (Composer) composerArg, ComposeHelpers.updateChangedFlags(value | 1));
            } break;
            default: {
                AboutScreenKt.PhotoUploadRoute(value, (PlaylistStatsViewModel) target, (Composer) composerArg, ComposeHelpers.updateChangedFlags(1));
            } break;
        } return Unit.INSTANCE;
    }

    public ValueActionLambda(int value, Action onClick) {
        this.kind = 0;
        this.target = onClick;
        this.value = value;
    }

}
