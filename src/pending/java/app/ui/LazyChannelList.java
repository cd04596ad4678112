/*
 * A lazy-list content builder for channels. It clamps the requested selection into range, then
 * registers one item per channel. Each item is rendered by a row composable that receives the
 * clamped index, both callbacks, the list and the focus id and state.
 */
package app.ui;

import java.util.List;

public final class LazyChannelList implements he.l_2 {
    public final int selectedIndex;
    public final List channels;
    public final he.l_2 onChannelClick;
    public final he.l_2 onChannelFocused;
    public final w0.y0_2 focusedId;
    public final w0.z0_2 focusState;

    public LazyChannelList(int selectedIndex, he.l_2 onChannelClick, he.l_2 onChannelFocused, List channels, w0.y0_2 focusedId, w0.z0_2 focusState) {
        this.selectedIndex = selectedIndex;
        this.channels = channels;
        this.onChannelClick = onChannelClick;
        this.onChannelFocused = onChannelFocused;
        this.focusedId = focusedId;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object scope) {
        int index;
        c0.h_2 listScope = (c0.h_2) scope;
        listScope.getClass();
        int requested = this.selectedIndex;
        List list = this.channels;
        // Clamp the requested index to the list bounds, -1 meaning no selection.
        if (requested < 0) {
            index = -1;
        } else {
            index = requested;
            // Example: with 5 channels, a request of 7 becomes 4 and -2 becomes -1; on an empty
            // list, any request of 0 or more also becomes -1.
            if (requested >= list.size()) {
                index = list.size() - 1;
            }
        }
        listScope.o(list.size(), new b2.d0_2(new androidx.media3.ui.compose.a_2(7), list, 3), new EntrySetView(list, 1), new e1.g_2(-1091073711, new ChannelRowContent2(index, this.onChannelClick, this.onChannelFocused, list, this.focusedId, this.focusState), true));
        return sd.b0_2.a;
    }
}
