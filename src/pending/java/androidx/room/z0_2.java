package androidx.room;

import codecs.EncodedChunk;
import com.evvatra.brariren.data.database.model.Channel;
import core.Unit;
import functions.Function1;
import app.ui.TrackInfo;
import sqlite.Column;

import io.ktor.http.CodecsKt;
import io.ktor.server.application.hooks.MonitoringEvent;
import io.ktor.server.http.content.SinglePageApplicationKt;
import io.ktor.server.http.content.StaticContentResolutionKt;

import java.io.File;
import java.net.URL;
import java.util.Set;

/**
 * Adapts one argument before passing it to the delegate f, choosing the adaptation by c: cases 0
 * to 4, 10 and the default call f and return Unit, while cases 5 to 9 return whatever a helper
 * given f and the argument returns.
 */
public final class z0_2 implements Function1 {

    /**
     * Values 0 to 10 have their own case; any other value treats the argument as a Set.
     */
    public final int c;
    public final Function1 f;

    public z0_2(int type, Function1 delegate) {
        this.c = type;
        this.f = delegate;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.c) {
            case 0: {
                Column column = (Column) object;
                // getClass() is a null check: a null argument throws here before the delegate is
                // reached.
                column.getClass();
                // The column is wrapped in an a_2 and the delegate receives the wrapper, not the
                // column.
                a_2 cursor = new a_2(column);
                this.f.invoke(cursor);
                return Unit.INSTANCE;
            }
            case 1: {
                TrackInfo track = (TrackInfo) object;
                track.getClass();
                this.f.invoke(track);
                return Unit.INSTANCE;
            }
            case 2: {
                TrackInfo track = (TrackInfo) object;
                track.getClass();
                // A track whose id is "none" becomes null for the delegate; for example, choosing
                // the "none" entry passes null.
                if (track.id.equals("none")) {
                    this.f.invoke(null);
                } else {
                    this.f.invoke(track);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Channel channel = (Channel) object;
                channel.getClass();
                // Cases 3 and 4 behave the same: the delegate gets the channel's id, not the
                // channel.
                Integer id = channel.getId();
                this.f.invoke(id);
                return Unit.INSTANCE;
            }
            case 4: {
                Channel channel = (Channel) object;
                channel.getClass();
                Integer id = channel.getId();
                this.f.invoke(id);
                return Unit.INSTANCE;
            }
            case 5:
                return CodecsKt.a(f, (EncodedChunk) object);
            case 6:
                return MonitoringEvent.a(f, object);
            case 7: {
                URL file = (URL) object;
                return SinglePageApplicationKt.e(f, file);
            }
            case 8: {
                File file = (File) object;
                return SinglePageApplicationKt.d(f, file);
            }
            case 9: {
                URL file = (URL) object;
                return StaticContentResolutionKt.b(f, file);
            }
            case 10: {
                Integer ordinal = (Integer) object;
                // Unboxing throws on a null Integer; the int value itself is discarded and the
                // boxed value is forwarded.
                ordinal.intValue();
                this.f.invoke(ordinal);
                return Unit.INSTANCE;
            }
            default: {
                Set set = (Set) object;
                set.getClass();
                this.f.invoke(set);
                return Unit.INSTANCE;
            }
        }
    }
}
