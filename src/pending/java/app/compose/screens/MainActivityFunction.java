/*
 * Two-argument callback that renders one of three composable contents, chosen by the constructor
 * that built it. Each constructor fixes kind and stores an object target and a boolean flag, which
 * the matching branch casts back and forwards. Invoke expects a Composer as the first argument and
 * an Integer as the second.
 */
package app.compose.screens;

import app.home3.EpgSettingsContent;
import com.evvatra.brariren.tv.MainActivity;
import core.Unit;
import functions.Function1;
import functions.SuspendFunction2;
import layout.CornerRadius;
import runtime.ComposeFlags;
import runtime.Composer;

public final class MainActivityFunction implements SuspendFunction2 {
    public final int kind;
    /**
     * Holds the activity, the content function or the sync-change callback, depending on kind;
     * invoke casts it back without checking.
     */
    public final Object target;
    public final boolean flag;

    public MainActivityFunction(boolean flag, MainActivity activity) {
        this.kind = 0;
        this.flag = flag;
        this.target = activity;
    }

    public MainActivityFunction(boolean flag, SuspendFunction2 content, int kind) {
        this.kind = 1;
        this.flag = flag;
        this.target = content;
    }

    public MainActivityFunction(Function1 onBackgroundSyncChanged, boolean backgroundSyncEnabled, int kind) {
        this.kind = 2;
        this.target = onBackgroundSyncChanged;
        this.flag = backgroundSyncEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Only kind 0 uses the Integer argument and returns its call's result; kinds 1 and 2
        // ignore it, pass updateChangedFlags(1) instead and return Unit.
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                boolean applyViewportMargins = this.flag;
                return MainActivity.showAppContent(applyViewportMargins, activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                SuspendFunction2 content = (SuspendFunction2) this.target;
                boolean applyViewportMargins2 = this.flag;
                Composer composer = (Composer) obj;
                CornerRadius.renderContent(applyViewportMargins2, content, composer, ComposeFlags.updateChangedFlags(1));
                break;
            default:
                Function1 onBackgroundSyncChanged = (Function1) this.target;
                boolean backgroundSyncEnabled = this.flag;
                Composer composer2 = (Composer) obj;
                EpgSettingsContent.renderSettings(onBackgroundSyncChanged, backgroundSyncEnabled, composer2, ComposeFlags.updateChangedFlags(1));
                break;
        }
        return unit;
    }
}
