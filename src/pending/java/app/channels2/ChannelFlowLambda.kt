/*
 * Implements a suspend transform that transformLatest calls with a collector and an untyped
 * upstream value. switchIndex selects one of several flow sources: it casts the value to the type
 * that branch expects and emits every item of the chosen flow. Branches keyed by a profile id fall
 * back to an empty flow or to profile-independent data when the id is not positive. A value of the
 * wrong type for the selected index fails its cast.
 */
package app.channels2

import app.pairing.SyncApiCall
import channeldata.ChannelDataLambda
import channeldata.ChannelRepositoryImpl
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.model.Channel
import defaults.DefaultFlowLambda
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.Clock
import app.playlist3.CombinedFlow
import profile.ProfileRepositoryImpl

// Transforms used with transformLatest on the flows of AppDependencies; switchIndex selects which one.
class ChannelFlowLambda(
    private val switchIndex: Int,
    private val owner: AppDependencies,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    /**
     * transformLatest cancels this call when a new upstream value arrives, which stops the emitAll
     * of the previous flow.
     */
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        when (switchIndex) {
            0 -> {
                // The value must be a Number; toInt truncates any fraction.
                val profileId = (value as Number).toInt()
                // Indexes 0 and 3 both use ProfileFlowLambda and differ only in its last argument
                // (0 here, 1 there).
                val flow: Flow<Any?> = flow(ProfileFlowLambda(profileId, owner, null, 0))
                collector.emitAll(flow)
            }
            1 -> {
                val profileId = (value as Number).toInt()
                val flow: Flow<Any?> =
                    if (profileId > 0) {
                        (owner.profileRepository as ProfileRepositoryImpl).categoryDao
                            .getSelectedCategories(profileId)
                    } else {
                        flow(EmptyFlowLambda(2, 1, null))
                    }
                collector.emitAll(flow)
            }
            2 -> {
                val owner2 = owner
                val repositories = owner2.profileRepository
                // The value must be a Pair of a profile id and a Duration.
                val pair = value as Pair<*, *>
                val queryProfileId = (pair.first as Number).toInt()
                val unseenWindow = pair.second as Duration
                val flow: Flow<Any?> =
                    if (queryProfileId > 0) {
                        val profileChannelDataDao: ProfileChannelDataDao =
                            (repositories as ProfileRepositoryImpl).profileChannelDataDao
                        val unseenFavoritesFlow =
                            profileChannelDataDao.observeAllUnseenFavorites(
                                queryProfileId,
                                unseenWindow.inWholeMilliseconds,
                                Clock.System.now().toEpochMilliseconds(),
                            )
                        val playedFlow = repositories.profileChannelDataDao.observePlayedRecently(queryProfileId)
                        val mapper = RecentChannelsLambda(0, owner2, null)
                        CombinedFlow(unseenFavoritesFlow, playedFlow, mapper)
                    } else {
                        val contentTypeReactiveFlow =
                            owner2.unseenDurationFlow.transformLatest(ChannelFlowLambda(7, owner2))
                        val playedFlow =
                            (owner2.channelRepository as ChannelRepositoryImpl).channelDao.observePlayedRecently()
                        val mapper = RecentChannelsLambda(1, owner2, null)
                        CombinedFlow(contentTypeReactiveFlow, playedFlow, mapper)
                    }
                collector.emitAll(flow)
            }
            3 -> {
                val profileId = (value as Number).toInt()
                val flow: Flow<Any?> = flow(ProfileFlowLambda(profileId, owner, null, 1))
                collector.emitAll(flow)
            }
            4 -> {
                val input = value as ForyouParams
                val flow: Flow<Any?> = flow(ForyouFlowLambda(owner, input, null))
                collector.emitAll(flow)
            }
            5 -> {
                val profileId = (value as Number).toInt()
                val flow: Flow<Any?> =
                    if (profileId > 0) {
                        val baseFlow = owner.favoriteDao.observeByProfile(profileId)
                        androidx.room.m_2(baseFlow, owner, 2)
                    } else {
                        flow(EmptyFlowLambda(2, 0, null))
                    }
                collector.emitAll(flow)
            }
            6 -> {
                // The value may be null, and null uses DefaultFlowLambda instead of fetching
                // episodes.
                val channel = value as Channel?
                val flow: Flow<Any?> =
                    if (channel == null) {
                        flow(DefaultFlowLambda(2, 1, null))
                    } else {
                        val episodesFlow = r0.l_2.m(SyncApiCall(owner, channel, null, 5))
                        androidx.room.m_2(episodesFlow, ChannelFlowMapping.INSTANCE, 14)
                    }
                collector.emitAll(flow)
            }
            else -> {
                // Reached through index 7 from branch 2; the value must be a Duration.
                val groupKey = value as Duration
                val channelDao: ChannelDao = (owner.channelRepository as ChannelRepositoryImpl).channelDao
                val baseFlow =
                    channelDao.observeAllUnseenFavorites(
                        groupKey.inWholeMilliseconds,
                        Clock.System.now().toEpochMilliseconds(),
                    )
                val flow: Flow<Any?> = sg.x(baseFlow, ChannelDataLambda(3, 4, null))
                collector.emitAll(flow)
            }
        }
    }
}
