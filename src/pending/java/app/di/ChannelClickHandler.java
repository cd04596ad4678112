/*
 * One-argument function that dispatches on its kind: kind 0 routes a clicked channel's id to one
 * of two callbacks depending on whether the channel is a favourite, while the other kinds forward
 * both stored functions and the argument to helper methods and return their result.
 */
package app.di;

import com.evvatra.brariren.data.database.model.Channel;

import io.ktor.server.http.content.StaticContentConfig;
import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import java.util.List;

import channels.ChannelUtils;
import core.Unit;
import functions.Function1;

public final class ChannelClickHandler implements Function1 {

    public final int kind;
    public final Function1 onFavourite;
    public final Function1 onOpen;

    public ChannelClickHandler(Function1 function1, Function1 function12, int i) {
        this.kind = i;
        this.onFavourite = function1;
        this.onOpen = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Channel channel = (Channel) obj;
                // Favourite channels send their id to the first function and all others to the
                // second; either way the result is Unit.
                if (ChannelUtils.isFavourite(channel)) {
                    Integer id = channel.getId();
                    this.onFavourite.invoke(id);
                } else {
                    Integer id2 = channel.getId();
                    this.onOpen.invoke(id2);
                }
                return Unit.INSTANCE;
            }
            case 1:
                return StaticContentConfig.e(this.onFavourite, this.onOpen, obj);
            case 2: {
                // Kind 2 expects a WebSocket frame; any other type fails the cast.
                Frame frame = (Frame) obj;
                return WebSocketDeflateExtension.Config.e(this.onFavourite, this.onOpen, frame);
            }
            // Any kind above 2, or below 0, expects a List argument.
            default: {
                List list = (List) obj;
                return WebSocketDeflateExtension.Config.a(this.onFavourite, this.onOpen, list);
            }
        }
    }
}
