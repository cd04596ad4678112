/*
 * Its collect wraps the caller's collector in a ChannelFilterCollector built with the imported
 * channel list, the repository and the playlist URL, then collects the held UpstreamChannelFlow
 * into it. A COROUTINE_SUSPENDED result is returned unchanged; any other result is replaced by
 * mf.d0_2.a.
 */
package app.playlist3;

import java.util.List;

import app.channels3.ChannelFilterCollector;

public final class MappedFlowCollector implements sg.h_2 {
    public final PlaylistRepository $$delegate_0;
    public final UpstreamChannelFlow $this_combine;
    public final String $playlistUrl;
    public final List $importedChannels;

    /**
     * Parameters arrive as upstream, list, repository, URL, an order that differs from the field
     * declarations.
     */
    public MappedFlowCollector(UpstreamChannelFlow upstream, List list, PlaylistRepository playlistRepository, String str) {
        this.$this_combine = upstream;
        this.$importedChannels = list;
        this.$$delegate_0 = playlistRepository;
        this.$playlistUrl = str;
    }

    @Override
    public final Object collect(sg.i_2 flowCollector, qf.c_2 continuation) {
        ChannelFilterCollector filterCollector =
            new ChannelFilterCollector(flowCollector, this.$importedChannels, this.$$delegate_0, this.$playlistUrl);
        Object o = this.$this_combine.collect(filterCollector, continuation);
        return o == rf.a_2.COROUTINE_SUSPENDED ? o : mf.d0_2.a;
    }
}
