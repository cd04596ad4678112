/*
 * Renders a title string from its resource id. When count equals the current selected index in
 * progress, the text gets the highlight color and emphasized weight; otherwise it is neutral and
 * regular. When the composer reports nothing to redo, it calls skipToGroupEnd instead.
 */
package app.playlist.ui;

import app.components.TextComponent;
import app.media.util.MediaHelpers;
import app.settings.SettingState;
import app.slots.BooleanState;
import app.slots.UiComposer;
import app.slots.UiComposerImpl;
import app.text.FontWeightHelpers;
import app.ui.ColorHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressLabelContent implements Function2 {
    public final int titleRes;
    public final int count;
    public final SettingState progress;

    public ProgressLabelContent(int titleRes, int count, SettingState progress) {
        this.titleRes = titleRes;
        this.count = count;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Although typed BooleanState, this value is read as a Number below; a non-Number value
        // throws ClassCastException.
        BooleanState booleanState = this.progress.selectedIndex;
        UiComposer composer = (UiComposer) obj;
        int intValue = (Integer) obj2;
        // z is false only when the low two bits are exactly 2. For example, 2 gives false, while 0
        // or 3 give true.
        boolean z = (intValue & 3) != 2;
        int changedBit = intValue & 1;
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        if (composerImpl.shouldExecute(changedBit, z)) {
            String stringResource = MediaHelpers.getStringResource(composerImpl, this.titleRes);
            int selected = ((Number) booleanState.getValue()).intValue();
            // The selected index is read again for the weight, so both color and weight compare
            // count with the state's value.
            TextComponent.text(stringResource, null, this.count == selected ? EpgScreenKt.highlightColor : ColorHelpers.neutral, 0L, this.count == ((Number) booleanState.getValue()).intValue() ? FontWeightHelpers.emphasized : FontWeightHelpers.regular, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262074);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
