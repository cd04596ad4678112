package app.epg3

import app.flowmap.MappedFlow
import app.flows.ArrayFlow
import app.media2.ProgrammeRange
import app.pager.PageSourceHolder
import app.pager.PageStream
import app.paging.PageConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the programme range source of the given key; a null key gets a source over an empty array.
internal suspend fun FlowCollector<Any?>.emitProgrammeRange(
    viewModel: ProgrammeViewModel,
    key: String?,
    sourceKey: String,
) {
    // A null key never queries the repository; it gets a source over an empty array instead.
    val source: Flow<Any?> = if (key == null) {
        ArrayFlow(emptyArray<ProgrammeRange>(), 2)
    } else {
        MappedFlow(viewModel.repository.observeProgrammeRange(key, sourceKey), 16)
    }
    emitAll(source)
}

// Switches to a fresh paged source built for the given key.
internal suspend fun FlowCollector<Any?>.emitProgrammePages(
    viewModel: ProgrammeViewModel,
    key: String?,
    sourceKey: String,
) {
    val config = PageConfig(15)
    val factory = ProgrammePageSourceFactory(0, viewModel, key, sourceKey)
    // A new PageStream is built on every call, so each key starts paging from scratch. Unlike
    // emitProgrammeRange, a null key is passed straight to the factory.
    val pages = PageStream(PageSourceHolder(factory, null), config)
    emitAll(pages.flow)
}
