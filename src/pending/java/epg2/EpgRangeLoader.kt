/*
 * Chooses, by the constructor's kind, which flow an invocation forwards into the given collector.
 * Kind 0 observes the DAO's programme range for the query and rangeKey; every other kind builds
 * its flow around a ChannelDeleteAdapter holding the repository, query and rangeKey.
 */
package epg2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.model.ProgrammeRange
import n5.a1_2
import n5.i0_2
import app.pip.PlayerFlowOperator

class EpgRangeLoader(
    private val kind: Int,
    private val repository: ProgrammeRepositoryImpl,
    private val rangeKey: String
) {
    /**
     * Emits into [collector] the flow that [kind] selects for [query].
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, query: String?) {
        // For kind 0, a null query never reaches the DAO.
        if (kind == 0) {
            collector.emitAll(
                if (query == null)
                    af.w_2(emptyArray<ProgrammeRange>(), 5)
                else
                    PlayerFlowOperator(
                        repository.programmeDao.observeProgrammeRange(query, rangeKey), 16
                    )
            )
        } else {
            collector.emitAll(
                i0_2(
                    a1_2(ChannelDeleteAdapter(repository, query, rangeKey), null),
                    a9.d_2(15)
                ).e
            )
        }
    }
}
