/*
 * Runs one of three player actions, chosen by variant, when invoked. Variants 0 and 1 set
 * visibleState to false and then ask the view model to retry or to reset. Any other variant steps
 * the view model to its next aspect ratio and writes a matching label through
 * PlayerScreenKt.writeText.
 */
package app.pip;

import he.a_2;

import sd.b0_2;

import w0.z0_2;

import ze.c1_2;

import app.player2.PlayerScreenKt;

public final class AspectRatioAction implements a_2 {
    public final int variant;
    public final StreamViewModel viewModel;
    public final z0_2 visibleState;

    public AspectRatioAction(StreamViewModel streamViewModel, z0_2 state, int variant) {
        this.variant = variant;
        this.viewModel = streamViewModel;
        this.visibleState = state;
    }

    public final Object invoke() {
        // Variants 0 and 1 call viewModel with no null check, so they need a non-null view model;
        // only the default path allows null.
        switch (this.variant) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                this.viewModel.retry();
                break;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.viewModel.reset();
                break;
            default:
                StreamViewModel streamViewModel = this.viewModel;
                if (streamViewModel != null) {
                    streamViewModel.cycleNext();
                }
                Integer index = null;
                c1_2 indexFlow = streamViewModel != null ? streamViewModel.cycleIndexFlow : null;
                if (!(streamViewModel == null || indexFlow == null)) {
                    index = (Integer) indexFlow.c.getValue();
                }
                String label = "Aspect Ratio: ";
                // Index 0 gives "Aspect Ratio: Fill" and 2 gives "Aspect Ratio: Crop"; index 1,
                // any other value, or a missing index (null view model or null flow) falls back to
                // "Fit".
                if (index != null && index.intValue() == 0) {
                    label = label.concat("Fill");
                } else if (index != null && index.intValue() == 2) {
                    label = label.concat("Crop");
                } else {
                    label = label.concat("Fit");
                }
                PlayerScreenKt.writeText(this.visibleState, label);
                break;
        }
        return b0_2.a;
    }
}
