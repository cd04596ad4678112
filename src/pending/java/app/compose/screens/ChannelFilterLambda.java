/*
 * One function object whose variant, fixed at construction, picks its behaviour. Variant 0 tests a
 * Channel and passes its id to one of the two callbacks. Variants 1 and 2 hand both callbacks and
 * the argument to a static helper, and any other value does the same with a List.
 */
package app.compose.screens;

import com.evvatra.brariren.data.database.model.Channel;

import io.ktor.server.http.content.StaticContentConfig;
import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import channels.ChannelUtils;

import java.util.List;

public final class ChannelFilterLambda implements he.l_2 {
    public final he.l_2 onMatch;
    public final he.l_2 onMismatch;
    public final int variant;

    public ChannelFilterLambda(he.l_2 function1, he.l_2 function12, int i) {
        this.variant = i;
        this.onMatch = function1;
        this.onMismatch = function12;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                Channel channel = (Channel) p1;
                // Only the channel id reaches either callback, never the Channel itself, and both
                // paths return sd.b0_2.a.
                if (ChannelUtils.matches(channel)) {
                    this.onMatch.invoke(channel.getId());
                } else {
                    this.onMismatch.invoke(channel.getId());
                }
                return sd.b0_2.a;
            case 1:
                return StaticContentConfig.e(this.onMatch, this.onMismatch, p1);
            case 2:
                Frame frame = (Frame) p1;
                return WebSocketDeflateExtension.Config.e(this.onMatch, this.onMismatch, frame);
            // Any variant other than 0, 1 or 2 ends up here, so the argument must be a List or the
            // cast throws.
            default:
                List list = (List) p1;
                return WebSocketDeflateExtension.Config.a(this.onMatch, this.onMismatch, list);
        }
    }
}
