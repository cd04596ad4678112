/*
 * Turns one-argument callbacks into home view model actions, and the kind value picks the action.
 * Kinds 0 and any value above 2 launch a coroutine job in the view model's scope. Kinds 1 and 2
 * pass the first element of a list to a view model setter.
 */
package app.home3;

import androidx.lifecycle.ViewModelKt;
import app.home.EpgStepJob;
import app.home.EpgUrlTask;
import app.home.HomeViewModel;
import he.Function1;
import sd.Unit;
import td.CollectionsKt;
import we.Coroutines;
import java.util.List;

public final class ActionHandler implements Function1 {
    public final int kind;
    public final HomeViewModel viewModel;

    public ActionHandler(HomeViewModel homeViewModel, int i) {
        this.kind = i;
        this.viewModel = homeViewModel;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        // Each case casts the argument to its own type, so an argument of the wrong type for this
        // kind throws a ClassCastException.
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                // Calling getClass makes a null string throw a NullPointerException before any job
                // is launched.
                str.getClass();
                HomeViewModel homeViewModel = this.viewModel;
                Coroutines.launch(ViewModelKt.getViewModelScope(homeViewModel), null, null, new EpgUrlTask(0, homeViewModel, str, null), 3);
                break;
            }
            case 1: {
                List list = (List) obj;
                list.getClass();
                // firstOrNull gives null for an empty list, so setSearchQuery can receive null.
                this.viewModel.setSearchQuery((String) CollectionsKt.firstOrNull(list));
                break;
            }
            case 2: {
                List list2 = (List) obj;
                list2.getClass();
                this.viewModel.removeSource((String) CollectionsKt.firstOrNull(list2));
                break;
            }
            default: {
                // Unboxing throws a NullPointerException if the argument is null.
                int intValue = (Integer) obj;
                HomeViewModel homeViewModel = this.viewModel;
                Coroutines.launch(ViewModelKt.getViewModelScope(homeViewModel), null, null, new EpgStepJob(homeViewModel, intValue, null, 0), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
