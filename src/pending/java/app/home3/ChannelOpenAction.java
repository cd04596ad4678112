/*
 * Click action for one channel. It marks a recently added channel as seen, then records the
 * category, the position and two list-state readings on the view model. Finally it sends the
 * channel id to exactly one of three callbacks: live is tested before recording, and anything else
 * goes to onOther.
 */
package app.home3;

import app.channel.ChannelUtils;
import com.evvatra.brariren.data.database.model.Channel;
import java.util.Set;

public final class ChannelOpenAction implements ag.a_2 {
    public final Channel channel;
    public final HomeViewModel viewModel;
    public final String category;
    public final int position;
    public final c0.d0_2 listState;
    public final ag.k onLive;
    public final ag.k onRecording;
    public final ag.k onOther;

    public ChannelOpenAction(Channel channel, HomeViewModel homeViewModel, String category, int position, c0.d0_2 listState, ag.k onLive, ag.k onRecording, ag.k onOther) {
        this.channel = channel;
        this.viewModel = homeViewModel;
        this.category = category;
        this.position = position;
        this.listState = listState;
        this.onLive = onLive;
        this.onRecording = onRecording;
        this.onOther = onOther;
    }

    @Override
    public final Object invoke() {
        Channel channel = this.channel;
        Long recentlyAddedAt = channel.getRecentlyAddedAt();
        HomeViewModel homeViewModel = this.viewModel;
        // Only channels with a recently-added timestamp are added to the view model's seen set.
        if (recentlyAddedAt != null) {
            int id = channel.getId();
            sg.t1_2 stateFlow = homeViewModel.seenRecentlyAddedIds;
            Object value;
            // Atomically add the id to the set, retrying until the compare-and-set succeeds
            while (!stateFlow.j(value = stateFlow.getValue(), nf.e0_2.a0((Set) value, id))) {
            }
        }
        homeViewModel.selectedCategory = this.category;
        // The position argument is stored in lastProfileId.
        homeViewModel.lastProfileId = this.position;
        c0.d0_2 listState = this.listState;
        // Both readings are taken from the list state before any callback runs, so they reflect
        // the list as it was when the action was invoked.
        homeViewModel.retryCount = listState.d.b.h();
        homeViewModel.selectedIndex = listState.d.c.h();
        // A channel that is both live and recording goes only to onLive.
        if (ChannelUtils.isLive(channel)) {
            Integer channelId = channel.getId();
            this.onLive.invoke(channelId);
        } else if (ChannelUtils.isRecording(channel)) {
            Integer channelId2 = channel.getId();
            this.onRecording.invoke(channelId2);
        } else {
            Integer channelId3 = channel.getId();
            this.onOther.invoke(channelId3);
        }
        return mf.d0_2.a;
    }
}
