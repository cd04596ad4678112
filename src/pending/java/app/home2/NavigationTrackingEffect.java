/*
 * Coroutine effect body with two behaviours chosen by mode, both driven by values in three state
 * holders. Mode 0 compares the route stored in category from the previous run with the new route.
 * It raises the hasSearch and showChannel flags for certain transitions, stores the new route and
 * adds a Sentry navigation breadcrumb. Any other mode treats category and hasSearch as Booleans:
 * it writes route into showChannel under a condition and then copies hasSearch into category.
 * invoke creates a fresh instance and runs the body once with Unit.
 */
package app.home2;

import app.slots.SettableValue;

import async.CoroutineScope;

import catalog.PlaylistType;

import core.ResultKt;
import core.Unit;

import coroutines.Continuation;

import display.DisplayConstants;

import functions.Function2;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import spacing.PaddingValues;

import kotlin.coroutines.jvm.SuspendLambda;

import text.StringReplaceKt;

public final class NavigationTrackingEffect extends SuspendLambda implements Function2 {
    public final int mode;
    public final String route;
    public final SettableValue category;
    public final SettableValue hasSearch;
    public final SettableValue showChannel;

    public NavigationTrackingEffect(String str, SettableValue mutableState, SettableValue mutableState2, SettableValue mutableState3, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.route = str;
        this.category = mutableState;
        this.hasSearch = mutableState2;
        this.showChannel = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (mode) {
            case 0: {
                return new NavigationTrackingEffect(this.route, this.category, this.hasSearch, this.showChannel, continuation, 0);
            }
            default: {
                return new NavigationTrackingEffect(this.route, this.category, this.hasSearch, this.showChannel, continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                NavigationTrackingEffect effect = (NavigationTrackingEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
            default: {
                NavigationTrackingEffect effect = (NavigationTrackingEffect) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                PaddingValues paddingValues = HomeScreenKt.ContentPadding;
                // category holds the route from the previous run. While it is null no flags are
                // set, and only the recording below happens.
                String str = (String) this.category.getValue();
                if (str != null) {
                    String str2 = this.route;
                    // Nothing is flagged when the new route is null or equal to the previous one.
                    if (str2 != null && !str.equals(str2)) {
                        // The previous route counts as a browse screen if it contains
                        // CategoryDetail or BrowseGrid. The match is case-sensitive because the
                        // ignore-case argument is false.
                        boolean isBrowse = StringReplaceKt.contains(str, "CategoryDetail", false);
                        if (!isBrowse) {
                            isBrowse = StringReplaceKt.contains(str, "BrowseGrid", false);
                        }
                        boolean isHomeTab = false;
                        // The new route counts as a home tab if it equals the route of Foryou,
                        // Movies, Shows or Adult.
                        if (str2.equals(PlaylistType.Foryou.getRoute()) || str2.equals(PlaylistType.Movies.getRoute()) || str2.equals(PlaylistType.Shows.getRoute()) || str2.equals(PlaylistType.Adult.getRoute())) {
                            isHomeTab = true;
                        }
                        SettableValue hasSearch = this.hasSearch;
                        // For example, leaving a route that contains CategoryDetail for the Movies
                        // route sets hasSearch to true. This branch only ever sets the flag to
                        // true, never clears it.
                        if (isBrowse && isHomeTab) {
                            hasSearch.setValue(Boolean.TRUE);
                        }
                        // Leaving a route that contains ChannelDetail or SeriesDetail for a home
                        // tab or the Search route sets showChannel to true.
                        if ((StringReplaceKt.contains(str, "ChannelDetail", false) || StringReplaceKt.contains(str, "SeriesDetail", false)) && (isHomeTab || str2.equals(PlaylistType.Search.getRoute()))) {
                            this.showChannel.setValue(Boolean.TRUE);
                        }
                    }
                }
                // Stored whatever happened above, even when route is null, so the next run
                // compares against this value.
                this.category.setValue(this.route);
                // The breadcrumb is added only for a non-null route and only while the Sentry SDK
                // is enabled.
                if (this.route != null && Sentry.isEnabled()) {
                    Breadcrumb breadcrumb = new Breadcrumb();
                    breadcrumb.setCategory("navigation");
                    breadcrumb.setMessage("Navigated to " + this.route);
                    breadcrumb.setLevel(SentryLevel.INFO);
                    breadcrumb.setType("navigation");
                    Sentry.addBreadcrumb(breadcrumb);
                }
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                int i = DisplayConstants.DEFAULT_VALUE;
                // Casting and unboxing throw if category or hasSearch is null. showChannel gets
                // route only when category is true and hasSearch is false; for example, true and
                // true leaves it unchanged.
                if (((Boolean) this.category.getValue()).booleanValue() && !((Boolean) this.hasSearch.getValue()).booleanValue()) {
                    this.showChannel.setValue(this.route);
                }
                Boolean value = (Boolean) this.hasSearch.getValue();
                // Only unboxes the value, which throws on null; the result is discarded.
                value.booleanValue();
                // category takes hasSearch's value, so on the next run the check above sees this
                // run's hasSearch.
                this.category.setValue(value);
                return unit;
            }
        }
    }

}
