/*
 * Packages every argument a ContentScreen call needs into one function value, so a caller only has
 * to supply the composer. The constructor stores its arguments in the fields. Each call to invoke
 * passes all nineteen fields, in declaration order, to ContentScreen together with the composer.
 */
package app.home2;

import java.util.Set;

import app.content.ContentScreenKt;

import app.slots.b_2;

public final class ContentHost implements ag.n_2 {

    /**
     * Each field is final and set once in the constructor. Only invoke reads them, and it passes
     * each one through unchanged.
     */
    public final ChannelViewModel store;
    public final ag.k onBack;
    public final ag.k onSelect;
    public final ag.a_2 onRetry;
    public final ag.a_2 onRefresh;
    public final int pageIndex;
    public final String title;
    public final String subtitle;
    public final i1.r_2 playerState;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean enableSearch;
    public final boolean enableFilter;
    public final boolean enableSort;
    public final boolean enableRefresh;
    public final ag.a_2 onPlay;
    public final ag.a_2 onInfo;
    public final n1.r_2 selection;
    public final Set keys;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer, or the cast throws ClassCastException. The
        // second argument is only null-checked by the getClass call below, which throws
        // NullPointerException on null; its value is never read.
        w0.l_2 composer = (w0.l_2) obj;
        ((Integer) obj2).getClass();
        // ContentScreen takes these arguments by position. Reordering fields or parameters could
        // silently swap values of the same type, such as the four enable flags or the two strings.
        ContentScreenKt.ContentScreen(this.store, this.onBack, this.onSelect, this.onRetry, this.onRefresh, this.pageIndex, this.title, this.subtitle, this.playerState, this.showHeader, this.showFooter, this.enableSearch, this.enableFilter, this.enableSort, this.enableRefresh, this.onPlay, this.onInfo, this.selection, this.keys, composer, b_2.H(1));
        // Always returns the shared mf.d0_2.a value, not anything produced by ContentScreen.
        return mf.d0_2.a;
    }

    /**
     * Arguments map onto the fields in the same order. The view model, callbacks and set are
     * stored as references, so later changes to them are visible here.
     */
    public ContentHost(ChannelViewModel channelViewModel, ag.k function1, ag.k function12, ag.a_2 obj, ag.a_2 obj2, int i, String str, String str2, i1.r_2 obj3, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, ag.a_2 obj4, ag.a_2 obj5, n1.r_2 obj6, Set obj7, int i2) {
        this.store = channelViewModel;
        this.onBack = function1;
        this.onSelect = function12;
        this.onRetry = obj;
        this.onRefresh = obj2;
        this.pageIndex = i;
        this.title = str;
        this.subtitle = str2;
        this.playerState = obj3;
        this.showHeader = z;
        this.showFooter = z2;
        this.enableSearch = z3;
        this.enableFilter = z4;
        this.enableSort = z5;
        this.enableRefresh = z6;
        this.onPlay = obj4;
        this.onInfo = obj5;
        this.selection = obj6;
        this.keys = obj7;
    }
}
