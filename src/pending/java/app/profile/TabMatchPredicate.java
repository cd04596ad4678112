/*
 * A predicate over StreamHolder values. It returns true only when all three boolean fields are
 * false and the argument is the same instance as showFavorites.
 */
package app.profile;

public final class TabMatchPredicate implements he.l_2 {
    public final boolean onSelect;
    public final boolean tab;
    public final boolean showAll;
    public final StreamHolder showFavorites;

    public TabMatchPredicate(boolean onSelect, boolean tab, boolean showAll, StreamHolder showFavorites) {
        this.onSelect = onSelect;
        this.tab = tab;
        this.showAll = showAll;
        this.showFavorites = showFavorites;
    }

    @Override
    public final Object invoke(Object value) {
        ((StreamHolder) value).getClass();
        return Boolean.valueOf(!this.onSelect && !this.tab && !this.showAll && this.showFavorites == ((StreamHolder) value));
    }
}
