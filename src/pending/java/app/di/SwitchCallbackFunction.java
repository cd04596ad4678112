/*
 * Implements a one-argument callback whose body is chosen by the variant number. The bodies cover
 * navigation options, string checks, context unwrapping, link detection, pattern building and
 * forwarding to Ktor helpers. Every variant except 13 casts its argument to the type it expects,
 * so an argument of another type fails with ClassCastException. Variant 9 passes a new instance
 * with variant 10 to config.d, and DashboardCoroutine uses variants 0 and 1 as navigation options.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import io.ktor.events.EventDefinition;
import io.ktor.events.Events;
import io.ktor.http.CookieDateParser;
import io.ktor.http.CookieKt;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpUrlEncodedKt;
import io.ktor.http.RangesSpecifier;
import io.ktor.http.auth.HttpAuthHeaderKt;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Single-argument callback whose behaviour is selected by the variant number.
 */
public final class SwitchCallbackFunction implements ag.k {
    public final int variant;

    public SwitchCallbackFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object o) {
        int variant = this.variant;
        // This is the shared null returned by the branches that find nothing to return.
        Object result = null;
        mf.d0_2 unit = mf.d0_2.a;
        switch (variant) {
            case 0:
                {
                    i5.f0_2 options = (i5.f0_2) o;
                    String route = id.Screen.Onboarding.route();
                    options.b(route);
                    // Cases 0 and 1 have identical bodies, so only the variant number tells them
                    // apart.
                    options.a(-1);
                    options.e = true;
                    options.f = false;
                    return unit;
                }
            case 1:
                {
                    i5.f0_2 options = (i5.f0_2) o;
                    String route = id.Screen.Onboarding.route();
                    options.b(route);
                    options.a(-1);
                    options.e = true;
                    options.f = false;
                    return unit;
                }
            case 2:
                ((i5.f0_2) o).b = true;
                return unit;
            case 3:
                ((i5.f0_2) o).b = true;
                return unit;
            case 4:
                return HttpAuthHeaderKt.a((mg.j_2) o);
            case 5:
                // Returns whether the string is non-empty: "" gives false and "a" gives true.
                return ((String) o).length() > 0;
            case 6:
                return mg.p_2.w1((String) o).toString();
            case 7:
                return mg.w_2.u0((String) o, "#EXTM3U", false);
            case 8:
                {
                    n1.l_2 config = (n1.l_2) o;
                    n1.r_2 mode = n1.r_2.b;
                    config.g(mode);
                    config.f(mode);
                    return unit;
                }
            case 9:
                {
                    n1.l_2 config = (n1.l_2) o;
                    // The nested callback sets b to true only on items whose field a is 3 or 4,
                    // and leaves other items unchanged.
                    config.d(new SwitchCallbackFunction(10));
                    return unit;
                }
            case 10:
                {
                    n1.a_2 item = (n1.a_2) o;
                    int type = item.a;
                    if (type == 3 || type == 4) {
                        item.b = true;
                    }
                    return unit;
                }
            case 11:
                {
                    Context context = (Context) o;
                    // Unwraps exactly one layer. A ContextWrapper, which includes any Activity,
                    // yields its base context, and anything else yields null. Case 14 returns the
                    // same result using an extra local.
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : result;
                }
            case 12:
                {
                    Context context = (Context) o;
                    return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : result;
                }
            case 13:
                return new i5.o_2();
            case 14:
                {
                    Context context = (Context) o;
                    ContextWrapper wrapper;
                    if (context instanceof ContextWrapper) {
                        wrapper = (ContextWrapper) context;
                    } else {
                        wrapper = null;
                    }
                    return wrapper != null ? wrapper.getBaseContext() : result;
                }
            case 15:
                {
                    Context context = (Context) o;
                    // Unlike the unwrapping cases, this returns the given context itself when it
                    // is an Activity, and null otherwise, without looking through wrappers.
                    return context instanceof Activity ? (Activity) context : result;
                }
            case 16:
                {
                    i5.w_2 destination = (i5.w_2) o;
                    return destination.i;
                }
            case 17:
                {
                    i5.w_2 destination = (i5.w_2) o;
                    // A destination that is not an i5.y_2 gives null.
                    if (destination instanceof i5.y_2) {
                        l5.j_2 entries = ((i5.y_2) destination).p;
                        result = entries.a(entries.a);
                    }
                    return result;
                }
            case 18:
                {
                    // Keeps the matched text when it looks like a link or an address.
                    mg.j_2 match = (mg.j_2) o;
                    List defaults = app.playlist.detect.LinkParser.defaults;
                    // The normalized text is kept if fullUrlPattern accepts it. Otherwise it is
                    // kept if it contains ':', '/' or '?', so "a:b" is kept by the character scan.
                    // Failing both, it is kept only if addressPattern or hostPattern accepts it,
                    // and null is returned when neither does.
                    String value = app.playlist.detect.LinkParser.normalize(((mg.l_2) match).c(), true);
                    if (!app.playlist.detect.LinkParser.fullUrlPattern.a(value)) {
                        for (int i = 0; i < value.length(); i++) {
                            char charAt = value.charAt(i);
                            if (charAt == ':' || charAt == '/' || charAt == '?') {
                                return value;
                            }
                        }
                        if (!app.playlist.detect.LinkParser.addressPattern.f(value) && !app.playlist.detect.LinkParser.hostPattern.a(value)) {
                            return result;
                        }
                    }
                    result = value;
                    return result;
                }
            case 19:
                {
                    // Builds a quoted pattern that tolerates any whitespace between words.
                    mf.n_2 pair = (mf.n_2) o;
                    String text = (String) pair.f;
                    // Pattern.quote wraps the text in \Q...\E. The replacement "\E\s*\Q" closes
                    // that literal block, allows any run of whitespace, and reopens the block, so
                    // it is only valid inside the quoted string.
                    String quoted = Pattern.quote(text);
                    return mg.w_2.r0(quoted, " ", "\\E\\s*\\Q");
                }
            case 20:
                // Cases 20 to 28 and the default cast the argument and return the Ktor helper's
                // result unchanged. The default expects a String.
                return Events.a((EventDefinition) o);
            case 21:
                return CookieDateParser.e((Character) o);
            case 22:
                return CookieDateParser.c((Character) o);
            case 23:
                return CookieDateParser.i((Character) o);
            case 24:
                return CookieDateParser.h((Character) o);
            case 25:
                return CookieKt.b((mg.j_2) o);
            case 26:
                return CookieKt.c((mf.n_2) o);
            case 27:
                return FileContentTypeKt.c((mf.n_2) o);
            case 28:
                return HttpUrlEncodedKt.a((mf.n_2) o);
            default:
                return RangesSpecifier.a((String) o);
        }
    }
}
