/*
 * A predicate that returns true only when all three captured flags are false and the argument is
 * the exact view model instance captured at construction.
 */
package app.home2;

public final class ExactStateMatcher implements ag.k {

    public final boolean isLoading;
    public final boolean hasError;
    public final boolean isEmpty;
    public final ChannelViewModel target;

    public ExactStateMatcher(boolean z, boolean z2, boolean z3, ChannelViewModel channelViewModel) {
        this.isLoading = z;
        this.hasError = z2;
        this.isEmpty = z3;
        this.target = channelViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelViewModel channelViewModel = (ChannelViewModel) obj;
        channelViewModel.getClass();
        // Uses reference comparison, so an equal but distinct view model gives false. A null
        // argument has already thrown at getClass.
        return !this.isLoading && !this.hasError && !this.isEmpty && this.target == channelViewModel;
    }
}
