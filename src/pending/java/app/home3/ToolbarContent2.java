/*
 * Wraps EpgSettingsContent.EpgRefreshResult as a two-argument composable function over a stored
 * EpgRefreshState. Whatever kind holds, invoke makes the same call, with changed flags from
 * updateChangedFlags(1).
 */
package app.home3;

import app.home.EpgRefreshState;
import he.Function2;
import sd.Unit;
import w0.Composer;
import w0.ComposeUpdater;

public final class ToolbarContent2 implements Function2 {
    public final int kind;
    public final EpgRefreshState viewModel;

    public ToolbarContent2(EpgRefreshState epgRefreshState, int i, int kind) {
        this.kind = kind;
        this.viewModel = epgRefreshState;
    }

    @Override // he.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                EpgSettingsContent.EpgRefreshResult(this.viewModel, composer, ComposeUpdater.updateChangedFlags(1));
                break;
            default:
                EpgSettingsContent.EpgRefreshResult(this.viewModel, composer, ComposeUpdater.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
