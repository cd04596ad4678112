/*
 * Hands each batch of entries to the repository with the source name and import options, then
 * emits the repository's Int result downstream.
 */
package app.epg3

import flow.FlowCollector

class BatchEmitter(
    val downstream: FlowCollector<Int>,
    val store: EpgRepository,
    val sourceName: String,
) : FlowCollector<List<EpgEntry>> {

    override suspend fun emit(entries: List<EpgEntry>) {
        downstream.emit(store.storeProgrammes(entries, sourceName, store.importOptions))
    }
}
