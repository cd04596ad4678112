/*
 * No-argument actions grouped by variant, most of which return a value. Variants 0 to 2 write to
 * the debug log flows: hiding the overlay, replacing the logs with td.t_2.c, and showing the
 * overlay. Variants 3 and 4 advance worker counters, 5 does nothing, 6 and 7 always throw, and 8
 * builds a collection of lower-cased language names. Variant 9 onward each return the result of
 * one Ktor helper call. Every invocation recomputes its result; nothing is cached here.
 */
package app.ui;

import com.evvatra.brariren.data.worker.ProgrammeReminder;
import com.evvatra.brariren.data.worker.SubscriptionWorker;

import io.ktor.http.Cookie;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpHeaderValueParserKt;
import io.ktor.http.MimesKt;
import io.ktor.network.util.UtilsKt;
import io.ktor.server.application.ApplicationPluginKt;
import io.ktor.server.application.CreatePluginUtilsKt;
import io.ktor.server.engine.EmbeddedServer;
import io.ktor.server.http.content.ETagProvider;
import io.ktor.server.http.content.StaticContentResolutionKt;
import io.ktor.server.netty.NettyChannelInitializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import app.diagnostics.DebugLog;
import app.player.LanguageNames;

public final class StartupTasks implements he.a_2 {
    public final int variant;

    public StartupTasks(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 2 write the same overlay flow with opposite values, so whichever
                // runs last decides whether the overlay shows.
                ze.r1_2 overlayFlow = DebugLog.overlayFlow;
                Boolean hidden = Boolean.FALSE;
                overlayFlow.getClass();
                overlayFlow.l(null, hidden);
                return sd.b0_2.a;
            case 1:
                ze.r1_2 logsFlow = DebugLog.logsFlow;
                logsFlow.getClass();
                logsFlow.l(null, td.t_2.c);
                return sd.b0_2.a;
            case 2:
                ze.r1_2 shownOverlayFlow = DebugLog.overlayFlow;
                Boolean shown = Boolean.TRUE;
                shownOverlayFlow.getClass();
                shownOverlayFlow.l(null, shown);
                return sd.b0_2.a;
            case 3:
                // Each call advances the shared counter and returns its new value, so repeated
                // calls give increasing numbers, e.g. 5 then 6.
                return Integer.valueOf(ProgrammeReminder.counter.incrementAndGet());
            case 4:
                return Integer.valueOf(SubscriptionWorker.counter.incrementAndGet());
            case 5:
                return sd.b0_2.a;
            case 6:
                // These two variants never return normally; any caller invoking them gets an
                // IllegalStateException with the message shown.
                throw new IllegalStateException("No FocusCoordinator provided — wrap content in CompositionLocalProvider");
            case 7:
                throw new IllegalStateException("Please provide helper.");
            case 8:
                Iterable languages = (Iterable) ((Map) LanguageNames.languageMap).values();
                ArrayList lowerCaseNames = new ArrayList(td.n_2.m0(languages, 10));
                Iterator it = languages.iterator();
                while (it.hasNext()) {
                    String lowerCase = ((String) it.next()).toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    lowerCaseNames.add(lowerCase);
                }
                return td.m_2.o1(lowerCaseNames);
            case 9:
                // From here on, each variant only forwards to one Ktor function and returns its
                // result unchanged; the variant number alone picks which one.
                return Cookie.a();
            case 10:
                return Cookie.b();
            case 11:
                return CookieDateParser.f();
            case 12:
                return CookieDateParser.d();
            case 13:
                return CookieDateParser.a();
            case 14:
                return CookieDateParser.g();
            case 15:
                return CookieDateParser.b();
            case 16:
                return FileContentTypeKt.b();
            case 17:
                return FileContentTypeKt.a();
            case 18:
                return HttpHeaderValueParserKt.b();
            case 19:
                return HttpHeaderValueParserKt.a();
            case 20:
                return MimesKt.b();
            case 21:
                return UtilsKt.a();
            case 22:
                return ApplicationPluginKt.a();
            case 23:
                return CreatePluginUtilsKt.d();
            case 24:
                return CreatePluginUtilsKt.e();
            case 25:
                return EmbeddedServer.b();
            case 26:
                return EmbeddedServer.a();
            case 27:
                return ETagProvider.Companion.b();
            case 28:
                return StaticContentResolutionKt.a();
            default:
                return NettyChannelInitializer.r();
        }
    }
}
