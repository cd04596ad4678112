/*
 * Adapts one Function1 into another, using the kind number from construction to decide how each
 * argument is checked, converted or filtered before it reaches the wrapped function. Most kinds
 * forward the argument, or a value derived from it, and return Unit. Kinds 3 to 7 instead pass the
 * wrapped function and the argument to a helper and return that helper's result.
 */
package androidx.room;

import ag.Function1;

import b6.SqlStatement;

import coil.compose.AsyncImagePainter$State$Error;
import coil.compose.AsyncImagePainter$State$Loading;
import coil.compose.AsyncImagePainter$State$Success;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Profile;

import app.support.AppFlags;

import app.ui.channels.TrackInfo;

import gh.ReadableSource;

import io.ktor.http.CodecsKt;
import io.ktor.server.application.hooks.MonitoringEvent;
import io.ktor.server.http.content.SinglePageApplicationKt;
import io.ktor.server.http.content.StaticContentResolutionKt;

import java.io.File;
import java.net.URL;
import java.util.Set;

import mf.Unit;

import y6.EmptyPainterState;
import y6.PainterState;

public final class v0_2 implements Function1 {

    public final int c;

    public final Function1 f;

    public v0_2(int kind, Function1 function) {
        this.c = kind;
        this.f = function;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.c) {
            case 0: {
                Function1 function1 = this.f;
                SqlStatement sqlStatement = (SqlStatement) obj;
                // Here and in the other cases, getClass() throws NullPointerException on a null
                // argument before the wrapped function is called. The statement is passed on
                // wrapped in an a_2.
                sqlStatement.getClass();
                function1.invoke(new a_2(sqlStatement));
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function12 = this.f;
                TrackInfo trackInfo = (TrackInfo) obj;
                trackInfo.getClass();
                function12.invoke(trackInfo);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 function13 = this.f;
                TrackInfo trackInfo2 = (TrackInfo) obj;
                trackInfo2.getClass();
                // A track whose id is exactly "none" is passed on as null. Any other id passes the
                // track itself.
                if (trackInfo2.id.equals("none")) {
                    function13.invoke(null);
                } else {
                    function13.invoke(trackInfo2);
                }
                return Unit.INSTANCE;
            }
            case 3:
                return CodecsKt.a(this.f, (ReadableSource) obj);
            case 4:
                return MonitoringEvent.a(this.f, obj);
            case 5:
                return SinglePageApplicationKt.e(this.f, (URL) obj);
            case 6:
                return SinglePageApplicationKt.d(this.f, (File) obj);
            case 7:
                return StaticContentResolutionKt.b(this.f, (URL) obj);
            case 8: {
                Function1 function14 = this.f;
                Channel channel = (Channel) obj;
                channel.getClass();
                // Kinds 8 and 9 behave the same way: only the channel's id is forwarded, not the
                // channel.
                function14.invoke(channel.getId());
                return Unit.INSTANCE;
            }
            case 9: {
                Function1 function15 = this.f;
                Channel channel2 = (Channel) obj;
                channel2.getClass();
                function15.invoke(channel2.getId());
                return Unit.INSTANCE;
            }
            case 10: {
                Function1 function16 = this.f;
                Integer integer = (Integer) obj;
                // Unboxing a null Integer throws NullPointerException, so this call rejects null
                // before the still-boxed value is forwarded.
                integer.intValue();
                function16.invoke(integer);
                return Unit.INSTANCE;
            }
            case 11:
                this.f.invoke((Set) obj);
                return Unit.INSTANCE;
            case 12: {
                Function1 function17 = this.f;
                Profile profile = (Profile) obj;
                profile.getClass();
                // The global AppFlags.flag is reset to false before the profile is forwarded, so
                // the wrapped function already sees it cleared.
                AppFlags.flag = false;
                function17.invoke(profile);
                return Unit.INSTANCE;
            }
            default: {
                // Image load state: only errors are reported to the optional callback.
                Function1 function18 = this.f;
                PainterState painterState = (PainterState) obj;
                // Loading, success and empty states return Unit without calling anything. Any
                // state outside the four checked types calls a_2.b() and returns null instead of
                // Unit.
                if (!(painterState instanceof AsyncImagePainter$State$Loading)
                        && !(painterState instanceof AsyncImagePainter$State$Success)) {
                    if (painterState instanceof AsyncImagePainter$State$Error) {
                        if (function18 != null) {
                            function18.invoke(painterState);
                        }
                    } else if (!(painterState instanceof EmptyPainterState)) {
                        kotlin.reflect.jvm.internal.a_2.b();
                        return null;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
