/*
 * Click handler for player controls whose behaviour depends on kind. Kinds 0 to 2 advance the
 * stream view model's cycle and return a label for the new cycle index. Any other kind resets the
 * retry counter and, while a channel is tuning, launches the retry loop again.
 */
package app.compose.screens;

import androidx.lifecycle.ViewModelKt;

import app.pip.ChannelTuning;
import app.pip.StreamViewModel;
import base.Unit;
import coroutines.Coroutines;
import flows.ProfileFlow;
import functions.ClickAction;

public final class ContentScaleName implements ClickAction {

    /**
     * Chooses the branch in invoke: 0, 1 and 2 cycle and return a label, and any other value takes
     * the retry path.
     */
    public final int kind;
    public final StreamViewModel viewModel;

    public ContentScaleName(StreamViewModel streamViewModel, int kind) {
        this.kind = kind;
        this.viewModel = streamViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    StreamViewModel model = this.viewModel;
                    model.cycleNext();
                    // The index is read after cycleNext, so the label matches the value just
                    // selected. Index 0 gives "Fill" and 2 gives "Crop", while 1 or any other
                    // value gives "Fit". For example, index 2 passes index != 0, and then index !=
                    // 1 && index == 2 is true, so the result is "Crop".
                    int index = ((Number) model.cycleIndexFlow.flow.getValue()).intValue();
                    return index != 0 ? index != 1 && index == 2 ? "Crop" : "Fit" : "Fill";
                }
            case 1:
                {
                    StreamViewModel model = this.viewModel;
                    // Unlike kind 0, this branch allows a null model or flow. A missing value ends
                    // in "Fit", because the null checks send it past both "Fill" and "Crop".
                    if (model != null) {
                        model.cycleNext();
                    }
                    ProfileFlow profileFlow;
                    Integer value;
                    if (model != null && (profileFlow = model.cycleIndexFlow) != null) {
                        value = (Integer) profileFlow.flow.getValue();
                    } else {
                        value = null;
                    }
                    return value == null || value.intValue() != 0
                            ? (value == null || value.intValue() != 1) && value != null && value.intValue() == 2
                            ? "Crop" : "Fit" : "Fill";
                }
            case 2:
                {
                    StreamViewModel model = this.viewModel;
                    if (model != null) {
                        model.cycleNext();
                    }
                    ProfileFlow profileFlow;
                    Integer value;
                    if (model != null && (profileFlow = model.cycleIndexFlow) != null) {
                        value = (Integer) profileFlow.flow.getValue();
                    } else {
                        value = null;
                    }
                    return value == null || value.intValue() != 0
                            ? (value == null || value.intValue() != 1) && value != null && value.intValue() == 2
                            ? "Crop" : "Fit" : "Fill";
                }
            default:
                {
                    StreamViewModel model = this.viewModel;
                    // The attempt count returns to zero before any new loop starts, so a manual
                    // retry starts counting from the beginning.
                    model.attempt = 0;
                    // The loop is launched only while the state is ChannelTuning; in any other
                    // state the click just clears the counter.
                    if (model.state.getValue() instanceof ChannelTuning) {
                        Coroutines.launch(ViewModelKt.getViewModelScope(model), null, null, new RetryLoopCoroutine(6, model, null), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
