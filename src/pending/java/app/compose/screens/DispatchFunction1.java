/*
 * Holds many small one-argument callbacks in one class, and the selector given at construction
 * picks which body invoke runs. The bodies set navigation options on a SessionScope, set a flow's
 * size, read or classify a category's display name, unwrap or describe a Throwable, or capitalise
 * a string's first character. The rest pass the value to static helpers in the Ktor event and HTTP
 * packages. Every body casts the argument, so a wrong type fails with ClassCastException. Most
 * also call getClass() on it, so a null argument fails early with NullPointerException.
 */
package app.compose.screens;

import io.ktor.events.EventDefinition;
import io.ktor.events.Events;
import io.ktor.http.CookieDateParser;
import io.ktor.http.CookieKt;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpUrlEncodedKt;
import io.ktor.http.RangesSpecifier;

import app.channels3.CategorySection;
import app.diagnostics.ContentCategory;
import app.util.SubscriptionScheduler;
import base.UnitValue;
import base.ValuePair;
import functions.Callback;
import helpers.CharCase;
import helpers.SessionScope;
import layout.FlowTarget;
import layout.SizeSpec;
import locales.LocaleEntry;
import locales.LocaleRegistry;
import matching.Cookie2;
import routes.Strings;
import shared.ContentScope;
import shared.EmptyTransition;
import text.StringConcat;

import java.util.List;
import java.util.Locale;

/** One callback class whose body is chosen by {@link #selector}. */
public final class DispatchFunction1 implements Callback {
    /**
     * Fixed at construction. Values 0 to 28 select a case, and any other value, negative ones
     * included, falls to the default, which treats the argument as a String.
     */
    public final int selector;

    public DispatchFunction1(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        // Some selectors share identical bodies (1 to 3, 4 to 6, 9/11/13, 10/12/14 and 15/16), so
        // they give the same result for the same argument.
        switch (this.selector) {
            case 0: {
                // Uses the scope only for the null check and always returns the shared empty
                // transition.
                ContentScope crossfade = (ContentScope) arg;
                crossfade.getClass();
                return EmptyTransition.INSTANCE;
            }
            case 1: {
                SessionScope pulsing = (SessionScope) arg;
                pulsing.getClass();
                // Targets id 0 with inclusive set and state saving off; selectors 1 to 3 share
                // this body.
                pulsing.setTargetId(0);
                pulsing.inclusive = true;
                pulsing.saveState = false;
                return UnitValue.INSTANCE;
            }
            case 2: {
                SessionScope rippling = (SessionScope) arg;
                rippling.getClass();
                rippling.setTargetId(0);
                rippling.inclusive = true;
                rippling.saveState = false;
                return UnitValue.INSTANCE;
            }
            case 3: {
                SessionScope breathing = (SessionScope) arg;
                breathing.getClass();
                breathing.setTargetId(0);
                breathing.inclusive = true;
                breathing.saveState = false;
                return UnitValue.INSTANCE;
            }
            case 4: {
                SessionScope options = (SessionScope) arg;
                // The route is fetched before the null check; the scope then targets this route
                // with id -1, inclusive and without saving state.
                String route = Strings.Onboarding.route();
                options.getClass();
                options.setTargetRoute(route);
                options.setTargetId(-1);
                options.inclusive = true;
                options.saveState = false;
                return UnitValue.INSTANCE;
            }
            case 5: {
                SessionScope options = (SessionScope) arg;
                String route = Strings.Onboarding.route();
                options.getClass();
                options.setTargetRoute(route);
                options.setTargetId(-1);
                options.inclusive = true;
                options.saveState = false;
                return UnitValue.INSTANCE;
            }
            case 6: {
                SessionScope options = (SessionScope) arg;
                String route = Strings.Onboarding.route();
                options.getClass();
                options.setTargetRoute(route);
                options.setTargetId(-1);
                options.inclusive = true;
                options.saveState = false;
                return UnitValue.INSTANCE;
            }
            case 7: {
                SessionScope options = (SessionScope) arg;
                // Only sets singleTop and has no null check; a null argument still fails here with
                // NullPointerException.
                options.singleTop = true;
                return UnitValue.INSTANCE;
            }
            case 8: {
                FlowTarget flow = (FlowTarget) arg;
                flow.getClass();
                SizeSpec fill = SizeSpec.FILL;
                flow.setWidth(fill);
                flow.setHeight(fill);
                return UnitValue.INSTANCE;
            }
            case 9: {
                // The companion is read from ContentCategory only to be null-checked.
                // detectPlaylistType is called statically on the display name and the label of its
                // result is returned, as in cases 11 and 13.
                SubscriptionScheduler.Companion companion = ContentCategory.CLASS_KEY;
                CategorySection section = (CategorySection) arg;
                section.getClass();
                String displayName = section.displayName;
                companion.getClass();
                return SubscriptionScheduler.Companion.detectPlaylistType(displayName).label;
            }
            case 10: {
                CategorySection section = (CategorySection) arg;
                section.getClass();
                // Returns the raw display name, unlike case 9, which classifies it.
                return section.displayName;
            }
            case 11: {
                SubscriptionScheduler.Companion companion = ContentCategory.CLASS_KEY;
                CategorySection section = (CategorySection) arg;
                section.getClass();
                String displayName = section.displayName;
                companion.getClass();
                return SubscriptionScheduler.Companion.detectPlaylistType(displayName).label;
            }
            case 12: {
                CategorySection section = (CategorySection) arg;
                section.getClass();
                return section.displayName;
            }
            case 13: {
                SubscriptionScheduler.Companion companion = ContentCategory.CLASS_KEY;
                CategorySection section = (CategorySection) arg;
                section.getClass();
                String displayName = section.displayName;
                companion.getClass();
                return SubscriptionScheduler.Companion.detectPlaylistType(displayName).label;
            }
            case 14: {
                CategorySection section = (CategorySection) arg;
                section.getClass();
                return section.displayName;
            }
            case 15: {
                // Returns the direct cause, which is null when the throwable has none; case 16 is
                // the same.
                Throwable throwable = (Throwable) arg;
                throwable.getClass();
                return throwable.getCause();
            }
            case 16: {
                Throwable throwable = (Throwable) arg;
                throwable.getClass();
                return throwable.getCause();
            }
            case 17: {
                Throwable error = (Throwable) arg;
                error.getClass();
                // Builds the simple class name, then a colon and space, then the message, for
                // example "IOException: " followed by the message text.
                return StringConcat.concat(error.getClass().getSimpleName(), ": ", error.getMessage());
            }
            case 18: {
                String display = (String) arg;
                display.getClass();
                // An empty string is returned unchanged, which also keeps charAt(0) from throwing.
                if (display.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = display.charAt(0);
                    String head;
                    // Only a lowercase first character is replaced, via CharCase.toTitle under the
                    // default locale. For "abc" the result is toTitle('a') followed by "bc", while
                    // "Abc" keeps its 'A'.
                    if (Character.isLowerCase(first)) {
                        Locale locale = Locale.getDefault();
                        head = CharCase.toTitle(first, locale);
                    } else {
                        head = String.valueOf(first);
                    }
                    display = builder.append(head).append(display.substring(1)).toString();
                }
                return display;
            }
            case 19: {
                String display = (String) arg;
                display.getClass();
                // Uses the locale of the first entry in the current registry instead of the
                // default locale. It is read before the length check, so an empty entries list
                // makes get(0) throw even for an empty string.
                Locale locale = ((LocaleEntry) ((List) LocaleRegistry.INSTANCE.current().entries).get(0)).locale;
                if (display.length() > 0) {
                    StringBuilder builder = new StringBuilder();
                    char first = display.charAt(0);
                    display = builder.append(Character.isLowerCase(first) ? CharCase.toTitle(first, locale)
                            : String.valueOf(first)).append(display.substring(1)).toString();
                }
                return display;
            }
            case 20: {
                // Cases 20 to 28 and the default only cast the argument and return whatever the
                // named static helper returns, with no null check of their own.
                EventDefinition definition = (EventDefinition) arg;
                return Events.a(definition);
            }
            case 21: {
                Character character = (Character) arg;
                return CookieDateParser.e(character);
            }
            case 22: {
                Character character = (Character) arg;
                return CookieDateParser.c(character);
            }
            case 23: {
                Character character = (Character) arg;
                return CookieDateParser.i(character);
            }
            case 24: {
                Character character = (Character) arg;
                return CookieDateParser.h(character);
            }
            case 25: {
                Cookie2 cookie = (Cookie2) arg;
                return CookieKt.b(cookie);
            }
            case 26: {
                ValuePair pair = (ValuePair) arg;
                return CookieKt.c(pair);
            }
            case 27: {
                ValuePair pair = (ValuePair) arg;
                return FileContentTypeKt.c(pair);
            }
            case 28: {
                ValuePair pair = (ValuePair) arg;
                return HttpUrlEncodedKt.a(pair);
            }
            default: {
                // Every selector outside 0 to 28 ends here, so its argument must be a String or
                // the cast fails.
                String value = (String) arg;
                return RangesSpecifier.a(value);
            }
        }
    }
}
