/*
 * Runs as a flow body: it raises hasMoreState, walks each playlist's category names, keeps the
 * adult ones, fetches their channels in batches, and emits one AdultContentState only after every
 * playlist is processed, then clears the flag.
 */
package app.adult

import android.util.Log
import app.content.isAdultCategoryName
import app.playlists.isSeriesPlaylist
import app.playlists.isVodPlaylist
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

// Loads the adult categories of every playlist and emits them as one state.
class AdultCategoryLoadCollector(val viewModel:ProfileViewModel,val playlists:Map<Playlist,Any>):suspend (FlowCollector<AdultContentState>)->Unit{
    override suspend fun invoke(collector:FlowCollector<AdultContentState>){
        viewModel.hasMoreState.value=true
        val start=System.currentTimeMillis()
        // With no playlists it clears the flag and emits an empty state; loading stays untouched
        // on this path.
        if(playlists.isEmpty()){
                            viewModel.hasMoreState.value=false
                            collector.emit(AdultContentState())
                            return}
        val sections=ArrayList<AdultCategorySection>()
        for(playlist in playlists.keys){
            val repository=viewModel.profileRepository
            val names=repository.fetchByName(playlist.url)
            val adultNames=ArrayList<String>()
            // A name is kept if the playlist lists it or the shared name check matches.
            for(name in names){if(playlist.adultCategories.contains(name)||isAdultCategoryName(name))adultNames.add(name)}
            if(adultNames.isEmpty())continue
            // VOD is tested first, then SERIES; a playlist matching neither by URL marker or
            // helper is LIVE.
            val type=if(playlist.url.contains("xtream_type=vod")||playlist.isVodPlaylist()){ContentType.VOD}
            else if(!playlist.url.contains("xtream_type=series")&&!playlist.isSeriesPlaylist())ContentType.LIVE
            else ContentType.SERIES
            Log.d("AdultVM","Playlist ${playlist.title}: ${adultNames.size} adult categories (type=${type})")
            val counts=viewModel.channelRepository.getCategoryCounts(playlist.url)
            // Ten names per query, so 23 names cost three calls (10, 10, 3); names without
            // channels get no section, and a missing stored count falls back to the fetched list
            // size.
            for(chunk in adultNames.chunked(10)){
                val byCategory=viewModel.channelRepository.getChannelsForCategories(playlist.url,chunk,20,false)
                for(name in chunk){val channels=byCategory[name]?: emptyList()
                    if(channels.isNotEmpty()){sections.add(AdultCategorySection("${playlist.url}::$name",playlist.url,name,name,counts[name]?:channels.size,channels,type))}}
            }
        }
        Log.d("AdultVM","DONE in ${System.currentTimeMillis()-start}ms | ${sections.size} adult categories")
                    viewModel.loading=true
                    viewModel.hasMoreState.value=false
                    collector.emit(AdultContentState(sections))
    }
}
