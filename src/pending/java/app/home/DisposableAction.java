/*
 * Runs one cleanup step, chosen by kind, when dispose is called, casting target, source and handle
 * to the types that kind expects. Kinds 0, 4 and 6 copy values read from a list state's d field
 * into a view model. Kind 1 writes an entry snapshot back into a cache map. Kind 2 removes a
 * player listener and resets the window's display mode, and kind 5 passes the source to the
 * lifecycle's c and releases the ExoPlayer. Kind 3 and every other value remove an item from a
 * collection. A value of the wrong type for its kind throws ClassCastException.
 */
package app.home;

import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import app.channels2.ChannelListViewModel;
import browse.HomeViewModel;

import i5.n0;

import java.util.Map;

import app.livetv.LiveTvViewModel;

import player.PlayerListener;

import app.settings2.k1_2;

import app.slots.k2_2;
import app.slots.y0_2;

public final class DisposableAction implements w0.e0_2 {
    public final int kind;
    public final Object target;
    public final Object source;
    public final Object handle;

    public DisposableAction(int kind, Object target, Object source, Object handle) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.handle = handle;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ChannelListViewModel channelListViewModel = (ChannelListViewModel) this.target;
                c0.d0_2 listState = (c0.d0_2) this.source;
                // The values read from listState.d.b and listState.d.c go into lastSelectedIndex
                // and lastSelectedId.
                channelListViewModel.lastSelectedIndex = listState.d.b.h();
                channelListViewModel.lastSelectedId = listState.d.c.h();
                k2_2 settableValue = (y0_2) this.handle;
                String str = (String) settableValue.getValue();
                // A null value leaves the view model's previous searchQuery in place instead of
                // clearing it; the value is read a second time for the assignment.
                if (str != null) {
                    channelListViewModel.searchQuery = (String) settableValue.getValue();
                    return;
                }
                return;
            case 1:
                f1.f_2 entryCache = (f1.f_2) this.target;
                Object obj = entryCache.b.j(this.source);
                f1.i_2 entryValue = (f1.i_2) this.handle;
                // This is an identity comparison, not equals: the snapshot is written back only
                // when the object stored for this key is this exact handle, so a replaced handle
                // does nothing on dispose.
                if (obj == entryValue) {
                    Map snapshot = entryValue.c();
                    Object obj2 = this.source;
                    Map map = entryCache.a;
                    // An empty snapshot removes the key rather than storing an empty map.
                    if (snapshot.isEmpty()) {
                        map.remove(obj2);
                        return;
                    } else {
                        map.put(obj2, snapshot);
                        return;
                    }
                }
                return;
            case 2:
                ((Player) this.target).removeListener((PlayerListener) this.source);
                Window window = (Window) this.handle;
                // Drop the display mode that was requested for playback.
                if (window.getAttributes().preferredDisplayModeId != 0) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.preferredDisplayModeId = 0;
                    window.setAttributes(attributes);
                    return;
                }
                return;
            case 3:
                n0 stateOwner = (j5.o_2) this.target;
                i5.i_2 playbackItem = (i5.i_2) this.source;
                // The item goes to the c call on stateOwner.b() before it is removed from the
                // handle collection.
                stateOwner.b().c(playbackItem);
                ((g1.q_2) this.handle).remove(playbackItem);
                return;
            case 4:
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.target;
                c0.d0_2 listState2 = (c0.d0_2) this.source;
                // Makes the same copy as kind 0 into pageIndex and pageCount, plus a third value,
                // read from the handle's a field, into pageSize.
                liveTvViewModel.pageIndex = listState2.d.b.h();
                liveTvViewModel.pageCount = listState2.d.c.h();
                liveTvViewModel.pageSize = ((k1_2) this.handle).a.h();
                return;
            case 5:
                ((LifecycleOwner) this.target).getLifecycle().c((d.h_2) this.source);
                ((ExoPlayer) this.handle).release();
                return;
            case 6:
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                c0.d0_2 listState3 = (c0.d0_2) this.source;
                homeViewModel.firstVisibleIndex = listState3.d.b.h();
                homeViewModel.firstVisibleOffset = listState3.d.c.h();
                k2_2 settableValue2 = (y0_2) this.handle;
                // Follows the same null rule as kind 0: a null value keeps the current
                // focusedSection.
                if (((String) settableValue2.getValue()) != null) {
                    homeViewModel.focusedSection = (String) settableValue2.getValue();
                    return;
                }
                return;
            default:
                // Any kind above 6 lands here: the source key is removed from the tracking map and
                // then passed to j on the handle's d field.
                g1.q_2 trackingMap = (g1.q_2) this.target;
                Object obj3 = this.source;
                trackingMap.remove(obj3);
                ((s.n_2) this.handle).d.j(obj3);
                return;
        }
    }
}
