/*
 * Click handler acting on the captured HomeViewModel. A $t of 0 clears the selected movie, 1
 * clears the selected category, 2 launches a BackgroundJob coroutine, and any other value launches
 * a RefreshTask coroutine.
 */
package app.home3;

import coroutines.Coroutines;
import functions.ClickAction;
import app.home.HomeViewModel;
import app.home.RefreshTask;
import app.coroutine.BackgroundJob;
import lang.Unit;

public final class ViewModelAction implements ClickAction {
    public final int $t;

    public final HomeViewModel viewModel;

    public ViewModelAction(HomeViewModel viewModel, int index) {
        this.$t = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                // Storing null clears the selected movie.
                viewModel.selectedMovieState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                viewModel.selectedCategoryState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                HomeViewModel jobOwner = viewModel;

                // getClass() throws NullPointerException on a null view model before any coroutine
                // is launched.
                jobOwner.getClass();
                Coroutines.launch(androidx.lifecycle.s0_2.f(jobOwner), null, null, new BackgroundJob(jobOwner, null, 8), 3);
                return Unit.INSTANCE;
        }

        HomeViewModel refreshOwner = viewModel;

        refreshOwner.getClass();
        // Reached for any $t other than 0, 1 or 2, including negative values.
        Coroutines.launch(androidx.lifecycle.s0_2.f(refreshOwner), null, null, new RefreshTask(refreshOwner, null, 2), 3);
        return Unit.INSTANCE;
    }
}
