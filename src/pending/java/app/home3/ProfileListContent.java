/*
 * Fills a c0.h_2 list scope for the profile list, using three flags to choose the entries. A
 * leading entry and a trailing settings entry are always handed to c0.h_2.n, and what lies between
 * depends on the load state. Loading wins over the other flags. Otherwise a non-empty, error-free
 * list gets one entry per profile plus an onboarding entry built on onRetry, and any other case
 * gets a different onboarding entry. The six states from selectedId to showDivider reach only the
 * per-row PlaylistItemContent2.
 */
package app.home3;

import app.home.HomeViewModel;
import app.home2.ProfileOnboardingLambda;
import app.ui.ListItemAccessor;
import app.ui.SettingsComposables;
import he.Function0;
import he.Function1;
import java.util.List;
import q6.ItemKeyLambda;
import sd.Unit;
import w0.MutableState;
import w0.State;

public final class ProfileListContent implements Function1 {
    public final boolean isLoading;

    public final boolean isEmpty;

    public final boolean isError;

    public final List profiles;

    public final Function0 onRetry;

    public final HomeViewModel actions;

    public final MutableState selectedId;

    public final State filter;

    public final MutableState sortOrder;

    public final MutableState showHeader;

    public final MutableState showFooter;

    public final MutableState showDivider;

    public final MutableState onClick;

    public ProfileListContent(boolean isLoading, boolean isEmpty, boolean isError, List profiles, Function0 onRetry, HomeViewModel actions, MutableState selectedId, MutableState filter, MutableState sortOrder, MutableState showHeader, MutableState showFooter, MutableState showDivider, MutableState onClick) {
        this.isLoading = isLoading;
        this.isEmpty = isEmpty;
        this.isError = isError;
        this.profiles = profiles;
        this.onRetry = onRetry;
        this.actions = actions;
        this.selectedId = selectedId;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showDivider = showDivider;
        this.onClick = onClick;
    }

    @Override // he.Function1
	public final Object invoke(Object obj) {
        c0.h_2 listScope = (c0.h_2) obj;
        listScope.getClass();
        c0.h_2.n(listScope, null, DonateScreen.ErrorTextColor, 3);
        // When isLoading is true, isEmpty and isError are ignored; isLoading true with isError
        // true still takes this branch.
        if (this.isLoading) {
            c0.h_2.n(listScope, null, DonateScreen.DividerColor, 3);
        } else if (!this.isEmpty && !this.isError) {
            // The row count comes from profiles.size() at this moment. The key lambda, the
            // accessor and the row content are all built over that same list object.
            listScope.o(this.profiles.size(), new ItemKeyLambda(new ItemMapper(6), this.profiles, 16), new ListItemAccessor(this.profiles, 18), new e1.g_2(-632812321, new PlaylistItemContent2(this.profiles, this.actions, this.selectedId, this.filter, this.sortOrder, this.showHeader, this.showFooter, this.showDivider), true));
            c0.h_2.n(listScope, null, new e1.g_2(-72112887, new ProfileOnboardingLambda(3, this.onRetry), true), 3);
        } else {
            // Reached when the list is empty or in error; no profile rows are added in this case.
            c0.h_2.n(listScope, null, new e1.g_2(2008601769, new ProfileOnboardingLambda(2, this.onRetry), true), 3);
        }
        c0.h_2.n(listScope, null, new e1.g_2(-480284266, new SettingsComposables(this.onClick, 5), true), 3);
        return Unit.INSTANCE;
    }
}
