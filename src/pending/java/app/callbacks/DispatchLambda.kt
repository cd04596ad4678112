/*
 * Runs one of many small callbacks, chosen by the integer kind, and casts the first and second
 * values and the invoke argument to whatever that branch expects. The branches cover several jobs:
 * attaching session-replay listeners to a decor view, building EffectDisposer objects, writing
 * JSON request bodies onto output streams, building and posting a batch of log records,
 * unregistering push tokens with retry rules, drawing shape outlines, and small UI state updates.
 * Kinds 8 and 14 create further DispatchLambda instances of kinds 9 and 15, so a later stage runs
 * through this same class with its own captured pair. Most branches return UnitValue.INSTANCE,
 * kind 21 returns a Boolean, kind 14 returns the result of onDrawBehind, and kinds 2, 3, 4 and 16
 * and the else branch return an EffectDisposer.
 */
package app.callbacks

import android.view.View
import android.view.Window
import androidx.lifecycle.w_2
import api.ApiClient
import api.ApiException
import api.BatchEventType
import api.EventListType
import api.FlagsRequestType
import api.LogsPayloadType
import api.PushTokenManager
import api.PushUnregisterIntent
import canvas.DrawScopeImpl
import catalog.CatalogData
import collections.CollectionUtils
import collections.MapUtils
import com.google.android.gms.internal.cast.o_2
import com.evvatra.brariren.data.database.model.Channel
import com.posthog.internal.PostHogBatchEvent
import com.posthog.internal.PostHogFlagsRequest
import composition.ComposableBlock
import content.RowContent
import core.KeyValuePair
import core.LazyValue
import core.UnitValue
import descriptors.DescriptorBuilder
import drawcache.DrawCacheScope
import drawing.DrawBlock
import effects.EffectDisposer
import events.StatusEvent
import failures.FailureLogger
import functions.Action
import functions.BiCallback
import functions.Callback
import handlers.CaptureCallback
import input.InputController
import io.ktor.http.Parameters
import io.ktor.server.http.a
import io.ktor.server.response.ResponsePushBuilder
import items.ItemLambda
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import keys.KeyFactory
import layout.GlobalLayoutHandler
import lazylist.ItemsScope
import lazylist.ListStateHolder
import lists.ListFactory
import logging.Logger
import logs.LogRecord
import navigation.Navigator
import observers.LifecycleCallback
import otel.AttributeEncoder
import playback.PlaybackController
import playback.PlayerHolder
import replaycapture.CaptureState
import replaycapture.DrawListener
import replaycapture.ViewListeners
import results.ActivityOutcome
import routes.Screen
import runtime.IntState
import runtime.IntStateImpl
import runtime.ListKeyLambda
import runtime.MutableValue
import scheduling.FlushScheduler
import screens.CommandMatcher
import screens.OptionItemContent
import app.search.SearchViewModel
import serialization.ElementSerializer
import app.serialization.Serializer
import session.SessionController
import sessionreplay.DecorViewCallback
import sessionreplay.ReplayIntegration
import sessionreplay.ScheduledTask
import shapes.OutlineDrawing
import shapes.OutlineShape
import state.ControlsState
import text.Encodings
import theme.ColorSource
import uicallbacks.KeyLambda
import app.playback3.PlayWhenReadyListener

// Bundles many small callbacks; `kind` selects which one runs on invoke.
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Callback {

    /**
     * Fixes kind at 13, so invoking the result runs the push-unregister branch with this manager
     * and intent as first and second.
     */
    constructor(tokenManager: PushTokenManager, intent: PushUnregisterIntent, flag: Boolean) :
        this(tokenManager, intent, 13)

    /**
     * Takes kind as the first parameter rather than the last; kind 8 uses this form to build its
     * kind 9 body writer.
     */
    constructor(kind: Int, first: Any?, second: Any?, url: String?) : this(first, second, kind)

    /**
     * Every branch casts without checking, so a callback built with values or an argument of the
     * wrong type throws ClassCastException at the cast rather than being ignored.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 hands the string, the Parameters and the ResponsePushBuilder argument to
                // a and returns whatever a returns.
                a(first as String, second as Parameters, argument as ResponsePushBuilder)
            }

            1 -> {
                // Kind 1 receives the window's decor view as the argument; the whole setup sits in
                // a try, so a failure at any step is logged through the config's logger and the
                // branch still returns Unit.
                val implSelf = first as ReplayIntegration
                val context = implSelf.config
                val win = second as Window
                val decorView = argument as View
                try {
                    // One CaptureState instance is shared by the capture callback, the decor view
                    // callback, the layout handler and the stored ViewListeners, so all of them
                    // work on the same state.
                    val sessionId = CaptureState()
                    val touchCaptureHandler = CaptureCallback(9, implSelf, decorView, sessionId)
                    val keyboardEventPipeline = DecorViewCallback(implSelf, sessionId, decorView, win)
                    val surfaceCapturePipeline = DrawListener(decorView, implSelf.mainHandler, context.dateProvider, touchCaptureHandler, keyboardEventPipeline)
                    // The draw listener is attached only when o_2.F accepts the decor view, while
                    // the global layout listener below is added in every case.
                    if (o_2.F(decorView)) {
                        decorView.viewTreeObserver?.addOnDrawListener(surfaceCapturePipeline)
                    }
                    val scrollCaptureHandler = GlobalLayoutHandler(sessionId, 1)
                    decorView.viewTreeObserver?.addOnGlobalLayoutListener(scrollCaptureHandler)
                    val teardownAction = ViewListeners(surfaceCapturePipeline, scrollCaptureHandler, sessionId)
                    // The draw listener, the layout handler and the shared state are stored under
                    // the decor view as the key, so they stay reachable through that view.
                    implSelf.decorViews[decorView] = teardownAction
                } catch (t: Throwable) {
                    FailureLogger.log("Session Replay onDecorViewReady failed: ", t, '.', context.logger)
                }
                UnitValue.INSTANCE
            }

            2 -> {
                val launcherOptions = first as SessionController
                val realParent = second as ListStateHolder
                // Kind 2 runs nothing itself and only returns an EffectDisposer holding the
                // session controller and the list state holder.
                EffectDisposer(launcherOptions, realParent, 16)
            }

            3 -> {
                val activityFinishListener = first as w_2
                val activityOptions = second as SessionController
                // The same LifecycleCallback instance is registered with the owner's lifecycle and
                // then handed to the returned disposer, so the disposer refers to exactly the
                // observer that was added.
                val safeExitLauncher = LifecycleCallback(activityOptions, 2)
                activityFinishListener.getLifecycle().a(safeExitLauncher)
                EffectDisposer(activityFinishListener, safeExitLauncher, 17)
            }

            4 -> {
                val keepScreenOn = first as View
                val activityFinish = second as PlaybackController
                // Kind 4 switches keep-screen-on for the view at once, then returns a disposer
                // holding the view and the playback controller.
                keepScreenOn.setKeepScreenOn(true)
                EffectDisposer(keepScreenOn, activityFinish, 18)
            }

            5 -> {
                val traceIdKey: Serializer = first as ElementSerializer
                val spanIdKey: Serializer = second as ElementSerializer
                val traceSpanScope = argument as DescriptorBuilder
                // Kind 5 adds two elements in a fixed order, key first and value second, each
                // described by its own serializer's descriptor, so the key is element 0 and the
                // value is element 1.
                traceSpanScope.addElement(traceIdKey.getDescriptor(), "key")
                traceSpanScope.addElement(spanIdKey.getDescriptor(), "value")
                UnitValue.INSTANCE
            }

            6 -> {
                val onTelemetryEvent = first as Callback
                val captureRequest = second as Map<String, Any?>
                val eventMessage = argument as Int
                // The block runs only for positive multiples of 10000, such as 10000 or 20000; 0
                // and negative values skip it.
                if (eventMessage % 10000 == 0 && eventMessage > 0) {
                    System.currentTimeMillis()
                    Logger.debug(*arrayOfNulls<Any>(0))
                }
                // Only the int and the map reach the event; every other constructor argument is
                // zero, 0.0f or null.
                val requestEvent = StatusEvent(eventMessage, MapUtils.copyOf(captureRequest), null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 65532)
                onTelemetryEvent.invoke(requestEvent)
                UnitValue.INSTANCE
            }

            7 -> {
                val lifecycleScope = first as FlushScheduler
                val flushBufferEmitter = second as ScheduledTask
                // Kind 7 removes the scheduled flush task from the scheduler's handler, so a run
                // of that task that was posted earlier does not happen later.
                lifecycleScope.handler.removeCallbacks(flushBufferEmitter)
                UnitValue.INSTANCE
            }

            // Builds the resourceLogs payload from the log records and posts it to the logs endpoint.
            8 -> {
                val attributesBuilder = first as ApiClient
                val queueSize = second as LazyValue
                val entryList = argument as List<LogRecord>
                // The lazy value must produce a map, because it becomes the base of the resource
                // attributes.
                val attributesCarrier = queueSize.getValue() as Map<String, Any?>
                val stateSetupBlock = attributesBuilder.config
                val sdkName = stateSetupBlock.sdkName
                val sdkVersion = stateSetupBlock.sdkVersion
                // The lazy map is copied in first and the two telemetry.sdk keys are written after
                // it, so the config's sdkName and sdkVersion replace any entries of the same name.
                val finalResourceState = LinkedHashMap<String, Any?>()
                finalResourceState.putAll(attributesCarrier)
                finalResourceState["telemetry.sdk.name"] = sdkName
                finalResourceState["telemetry.sdk.version"] = sdkVersion
                val mappedNames = ArrayList<Any?>(CollectionUtils.sizeOrDefault(entryList, 10))
                for (item in entryList) {
                    val indexedName = item.severity
                    val assertContext = item.featureFlags
                    // Each record gets its own attribute map: distinct id, session id, screen name
                    // and app state are added only when non-null, and feature flags only when the
                    // collection is not empty.
                    val timeProvider = LinkedHashMap<String, Any?>()
                    if (item.distinctId != null) {
                        timeProvider["posthogDistinctId"] = item.distinctId
                    }
                    if (item.sessionId != null) {
                        timeProvider["sessionId"] = item.sessionId
                    }
                    if (item.screenName != null) {
                        timeProvider["screen.name"] = item.screenName
                    }
                    if (item.appState != null) {
                        timeProvider["app.state"] = item.appState
                    }
                    if (!assertContext.isEmpty()) {
                        timeProvider["feature_flags"] = assertContext
                    }
                    // The record's own attributes are merged last, so they replace the fixed keys;
                    // for example an attributes entry "sessionId" wins over item.sessionId.
                    timeProvider.putAll(item.attributes)
                    val requestAttributes = LinkedHashMap<String, Any?>()
                    // Each log record becomes a map holding both nanosecond timestamps, the
                    // severity as number and text, and the body wrapped as a map with the single
                    // key "stringValue".
                    requestAttributes["timeUnixNano"] = item.timeUnixNano
                    requestAttributes["observedTimeUnixNano"] = item.observedTimeUnixNano
                    requestAttributes["severityNumber"] = indexedName.number
                    requestAttributes["severityText"] = indexedName.text
                    val bodyMap = Collections.singletonMap("stringValue", item.body)
                    requestAttributes["body"] = bodyMap
                    // A record with no ids, no flags and no extra attributes gets no "attributes"
                    // key at all, rather than an empty encoded list.
                    if (!timeProvider.isEmpty()) {
                        val sdkNameKey = AttributeEncoder.encode(timeProvider)
                        requestAttributes["attributes"] = sdkNameKey
                    }
                    if (item.traceId != null) {
                        requestAttributes["traceId"] = item.traceId
                    }
                    if (item.spanId != null) {
                        requestAttributes["spanId"] = item.spanId
                    }
                    // Flags are written as an Int only when present, and traceId and spanId
                    // likewise appear only when non-null.
                    val flags = item.flags
                    if (flags != null) {
                        requestAttributes["flags"] = flags.toInt()
                    }
                    mappedNames.add(requestAttributes)
                }
                val resourceAttributes = Collections.singletonMap(
                    "attributes",
                    AttributeEncoder.encode(finalResourceState)
                )
                val resourceLogsEntry = KeyValuePair("resource", resourceAttributes)
                val scopeMap = MapUtils.mapOfPairs(
                    KeyValuePair("name", sdkName),
                    KeyValuePair("version", sdkVersion)
                )
                val scopeLogsEntry = KeyValuePair("scope", scopeMap)
                val logEntryInstances = KeyValuePair("logRecords", mappedNames)
                // The finished body has the shape resourceLogs, then a one-element list holding
                // resource and scopeLogs, then a one-element list holding scope (name and version)
                // and logRecords, so the whole batch shares one resource and one scope.
                val scopeLogsPair = ListFactory.of(MapUtils.mapOfPairs(scopeLogsEntry, logEntryInstances))
                val scopeLogsEntry2 = KeyValuePair("scopeLogs", scopeLogsPair)
                val resourceLogsPair = Collections.singletonMap(
                    "resourceLogs",
                    ListFactory.of(MapUtils.mapOfPairs(resourceLogsEntry, scopeLogsEntry2))
                )
                // The endpoint is the client's host followed by "/i/v1/logs?token=" and the
                // configured api key, so the key travels in the query string.
                val serializableRecord = attributesBuilder.host() + "/i/v1/logs?token=" + stateSetupBlock.apiKey
                // No JSON is produced here; a kind 9 DispatchLambda holding the client and the
                // payload map is passed as the body argument, and it writes the map when invoked
                // with an OutputStream.
                val batchSyncLauncher = attributesBuilder.createRequest(
                    serializableRecord,
                    DispatchLambda(9, attributesBuilder, resourceLogsPair, serializableRecord),
                    "POST"
                )
                // The request is built first and then executed with the flag false.
                attributesBuilder.execute(batchSyncLauncher, false)
                UnitValue.INSTANCE
            }

            9 -> {
                val resultStream = first as ApiClient
                val eventScope = second as Map<*, *>
                val sink = argument as OutputStream
                // Kind 9 wraps the sink in a BufferedWriter with an 8192-character buffer, using
                // Encodings.DEFAULT as the charset.
                val serializer = resultStream.config.serializer()
                val writer = BufferedWriter(
                    OutputStreamWriter(
                        sink,
                        Encodings.DEFAULT
                    ), 8192
                )
                // LogsPayloadType supplies the full generic type of the payload map for the
                // encoder.
                serializer.encoder.toJson(eventScope, LogsPayloadType().type, writer)
                // The writer is flushed but not closed, so buffered characters reach the sink
                // while closing the stream is left to the caller.
                writer.flush()
                UnitValue.INSTANCE
            }

            10 -> {
                val sendSnapshotPayload = first as PostHogBatchEvent
                val produceKeyPair = second as ApiClient
                val outputSink = argument as OutputStream
                // Kind 10 sets sentAt from the date provider right before serializing, so the
                // value reflects the moment the body is written rather than when the batch was
                // built.
                sendSnapshotPayload.setSentAt(produceKeyPair.config.dateProvider.currentDate())
                val serializer = produceKeyPair.config.serializer()
                val writer = BufferedWriter(
                    OutputStreamWriter(
                        outputSink,
                        Encodings.DEFAULT
                    ), 8192
                )
                // The batch is encoded with BatchEventType and flushed, following the same writer
                // pattern as kind 9.
                serializer.encoder.toJson(sendSnapshotPayload, BatchEventType().type, writer)
                writer.flush()
                UnitValue.INSTANCE
            }

            11 -> {
                val eventMap = first as ApiClient
                val statusCallback = second as List<*>
                val eventDataPayload = argument as OutputStream
                val eventKeyVisitor = eventMap.config.serializer()
                val eventCreateCallback = BufferedWriter(
                    OutputStreamWriter(
                        eventDataPayload,
                        Encodings.DEFAULT
                    ), 8192
                )
                // Kind 11 applies the same buffered JSON writing to a list of events, typed with
                // EventListType.
                eventKeyVisitor.encoder.toJson(statusCallback, EventListType().type, eventCreateCallback)
                eventCreateCallback.flush()
                UnitValue.INSTANCE
            }

            12 -> {
                val eventKeyVisitor = first as ApiClient
                val eventProperty = second as PostHogFlagsRequest
                val requestOutputStream = argument as OutputStream
                val serializer = eventKeyVisitor.config.serializer()
                val writer = BufferedWriter(
                    OutputStreamWriter(
                        requestOutputStream,
                        Encodings.DEFAULT
                    ), 8192
                )
                // Kind 12 applies the same buffered JSON writing to the flags request, typed with
                // FlagsRequestType.
                serializer.encoder.toJson(eventProperty, FlagsRequestType().type, writer)
                writer.flush()
                UnitValue.INSTANCE
            }

            13 -> {
                val materializedTokens = first as PushTokenManager
                val pushTokenUnregister = materializedTokens.config
                val unregisterUseCase = second as PushUnregisterIntent
                val launcherFactory = argument as String
                // Kind 13 acts only while this intent equals the manager's pending intent; if the
                // two differ, nothing is sent or cleared and Unit is returned.
                if (materializedTokens.pendingIntent() == unregisterUseCase) {
                    val fCMTokenProvider = materializedTokens.registration()
                    // The token is still the current one for the same user: nothing to unregister remotely.
                    if (fCMTokenProvider != null && unregisterUseCase.token() == materializedTokens.tokenStore.state.token() && unregisterUseCase.distinctId() == fCMTokenProvider.distinctId()) {
                        materializedTokens.clearIntent(unregisterUseCase)
                    } else {
                        try {
                            // The DELETE call carries the intent's token, project id and distinct
                            // id, plus the string argument as the last parameter.
                            materializedTokens.api.sendPushToken(
                                "DELETE",
                                unregisterUseCase.token(),
                                unregisterUseCase.projectId(),
                                unregisterUseCase.distinctId(),
                                launcherFactory
                            )
                            // The intent is cleared only after sendPushToken returns, so a thrown
                            // failure leaves it pending unless the catch block clears it.
                            materializedTokens.clearIntent(unregisterUseCase)
                            pushTokenUnregister.logger.log("Push notification token unregistered successfully.")
                        } catch (cause: Throwable) {
                            val httpErrorCopy = if (cause is ApiException) cause else null
                            val statusCode = httpErrorCopy?.statusCode
                            // Rate limits and server errors are retried; other HTTP failures drop the intent unless unauthorized.
                            if (cause is ApiException && cause.statusCode != 429 && (500 > cause.statusCode || cause.statusCode >= 600)) {
                                if (statusCode == null || statusCode != 401) {
                                    materializedTokens.clearIntent(unregisterUseCase)
                                    pushTokenUnregister.logger.log("Push unregister failed (status ${statusCode ?: "none"}): $cause. Dropping (best-effort).")
                                } else {
                                    pushTokenUnregister.logger.log("Push unregister failed (401): $cause. Keeping intent for next launch.")
                                }
                            } else {
                                pushTokenUnregister.logger.log("Push unregister failed: $cause. Will retry on flush/next launch.")
                            }
                        }
                    }
                }
                UnitValue.INSTANCE
            }

            14 -> {
                val dragStateMachine = first as OutlineShape
                val dragState = second as ColorSource
                val drawScope = argument as DrawCacheScope
                // Kind 14 builds the outline in the cache scope from the cache size, the layout
                // direction and the scope, then captures it in a kind 15 DispatchLambda that
                // becomes the draw-behind block.
                val defaultPointerInput = dragStateMachine.createOutline(
                    drawScope.cacheParams.size(),
                    drawScope.cacheParams.getLayoutDirection(),
                    drawScope
                )
                val pointerEventConsumer = DispatchLambda(defaultPointerInput, dragState, 15)
                drawScope.onDrawBehind(DrawBlock(pointerEventConsumer, 28))
            }

            15 -> {
                val pointerHandler = first as shapes.ShapeOutline
                val delegate = second as ColorSource
                val pointerEventBuilder = argument as DrawScopeImpl
                // The color is read from the ColorSource each time this draw block runs, not when
                // the outline was created.
                OutlineDrawing.draw(pointerEventBuilder, pointerHandler, delegate.color())
                UnitValue.INSTANCE
            }

            16 -> {
                val fullscreenHelper = first as PlayerHolder
                val playerFactory = second as MutableValue
                // Kind 16 starts the MutableValue at the player's playWhenReady, or at true when
                // there is no player; the listener is added only to a non-null player, while the
                // disposer receives the player even when it is null.
                val screenOrientation = fullscreenHelper.player
                if (screenOrientation != null) {
                    playerFactory.setValue(screenOrientation.playWhenReady)
                } else {
                    playerFactory.setValue(true)
                }
                val controlsVisibility = PlayWhenReadyListener(playerFactory)
                screenOrientation?.addListener(controlsVisibility)
                EffectDisposer(screenOrientation, controlsVisibility, 23)
            }

            17 -> {
                val browsingMode = first as Callback?
                val channelDetail = second as Navigator?
                val channel = argument as Channel
                // Kind 17 prefers the callback: the navigator is used only when the callback is
                // null, and when both are null the click does nothing.
                if (browsingMode != null) {
                    browsingMode.invoke(channel.getId())
                } else if (channelDetail != null) {
                    val channelId = channel.getId()
                    val routeArguments = Screen.ChannelDetail.createRoute(channelId)
                    // Navigation goes to the route that Screen.ChannelDetail builds from the
                    // channel id.
                    Navigator.navigate(channelDetail, routeArguments)
                }
                UnitValue.INSTANCE
            }

            18 -> {
                val webViewState = first as Callback
                val controlsState = second as ControlsState
                val actionButtonState = argument as Boolean?
                val onTimeUpdate = ControlsState.copy(controlsState, null, actionButtonState, null, 5)
                // Kind 18 builds a new ControlsState through ControlsState.copy with the Boolean
                // argument and passes that new value to the callback.
                webViewState.invoke(onTimeUpdate)
                UnitValue.INSTANCE
            }

            19 -> {
                val userInputValueState = first as BiCallback
                val missingQuestionIds = second as List<String>
                val filledInputValue = argument as String
                // Kind 19 forwards the captured list of strings and the string argument to the
                // two-argument callback, in that order.
                userInputValueState.invoke(missingQuestionIds, filledInputValue)
                UnitValue.INSTANCE
            }

            20 -> {
                val textLayoutOwner = first as Action
                val callback = second as Action
                // Kind 20 runs the first action and then the second, so anything the second relies
                // on from the first is already done.
                textLayoutOwner.invoke()
                callback.invoke()
                UnitValue.INSTANCE
            }

            21 -> {
                val screenWidthWrap = first as CommandMatcher
                val screenWidthBase = second as MutableValue
                val containerWidth = argument as String
                // Kind 21 tests the input against commands by membership; on a match it clears the
                // MutableValue to null before calling onMatch and returns true, while a miss
                // returns false and changes nothing.
                if (screenWidthWrap.commands.contains(containerWidth)) {
                    screenWidthBase.setValue(null)
                    screenWidthWrap.onMatch.invoke()
                    true
                } else {
                    false
                }
            }

            22 -> {
                val containerWidthApproxBase = first as List<Any?>
                val screenWidthBase = second as IntState
                val constraintsBlock = argument as ItemsScope
                val forward = KeyFactory(29)
                // Kind 22 uses the list size as the item count, and the key lambda, the item
                // lambda and the row content all capture the same list, so the index passed to
                // each refers to the same element.
                val headerGap = containerWidthApproxBase.size
                val screenWidthApprox = ListKeyLambda(forward, containerWidthApproxBase, 12)
                val screenWidthNumeric = ItemLambda(containerWidthApproxBase, 27)
                val headerContent = RowContent(containerWidthApproxBase, screenWidthBase, 1)
                constraintsBlock.items(
                    headerGap,
                    screenWidthApprox,
                    screenWidthNumeric,
                    ComposableBlock(-632812321, headerContent, true)
                )
                UnitValue.INSTANCE
            }

            23 -> {
                val parentState = first as String
                val playerView = second as IntState
                val drawerState = argument as ItemsScope
                // Kind 23 takes its items from CatalogData.items rather than from the captured
                // values; the captured string and IntState are passed only to the item content.
                val preCreateScreens = CatalogData.items
                val createScopeFactory = KeyLambda(24)
                val subLevelGap = preCreateScreens.size
                val parentLevelApprox = ItemLambda(createScopeFactory, preCreateScreens)
                val subPerParent = ItemLambda(preCreateScreens, 24)
                val subLevelApproxPerParent = OptionItemContent(preCreateScreens, parentState, playerView, 1)
                drawerState.items(
                    subLevelGap,
                    parentLevelApprox,
                    subPerParent,
                    ComposableBlock(-632812321, subLevelApproxPerParent, true)
                )
                UnitValue.INSTANCE
            }

            24 -> {
                val stackScope = first as IntState
                val displayState = second as MutableValue
                // Kind 24 writes the int argument into the IntState, which must be an IntStateImpl
                // or the cast throws, and then sets the MutableValue to false.
                val dismissSource = argument as Int
                (stackScope as IntStateImpl).setIntValue(dismissSource)
                displayState.setValue(false)
                UnitValue.INSTANCE
            }

            // Applies the first speech recognition result to the search query.
            25 -> {
                val searchTextField = first as SearchViewModel
                val transcriptOutput = second as MutableValue
                val inProgress = argument as ActivityOutcome
                // Only a result code of -1, Android's RESULT_OK, is handled; any other outcome
                // leaves the transcript and the query unchanged.
                if (inProgress.resultCode == -1) {
                    val transcriptBundle = inProgress.data
                    // Missing intent data, a missing results extra or an empty list all skip the
                    // update; otherwise the first result is written to the MutableValue and then
                    // into the view model's query.
                    val voiceSearchResults = transcriptBundle?.getStringArrayListExtra("android.speech.extra.RESULTS")
                    if (voiceSearchResults != null && !voiceSearchResults.isEmpty()) {
                        val transcript = voiceSearchResults.get(0)
                        transcriptOutput.setValue(transcript)
                        val eventRecord = searchTextField.query
                        eventRecord.update(null, transcript)
                    }
                }
                UnitValue.INSTANCE
            }

            else -> {
                // Every kind not matched above, including negative values and values above 25,
                // returns an EffectDisposer holding the search view model and the input
                // controller.
                val contactPickerState = first as SearchViewModel
                val onContactsSelected = second as InputController
                EffectDisposer(contactPickerState, onContactsSelected, 24)
            }
        }
    }
}
