/*
 * Runs one of many small actions on an untyped payload, chosen by an integer task id. Each case
 * casts the payload to the type it expects, so a mismatched id and payload throws
 * ClassCastException. Case 0 is the largest: it decodes an image in two passes over one buffered
 * source. The first pass reads the bounds and the EXIF orientation through peeks; the code then
 * picks the config, sample size and density scaling, decodes, and flips or rotates the bitmap. The
 * other cases run callbacks, check list scroll position, enqueue work in a database transaction,
 * launch view-model coroutines or forward to helper functions.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import app.action.ClickAction
import app.builders.PolymorphicElements
import app.channel.ChannelLaunchTask
import app.channel.ChannelViewModel
import app.content.SourcePair
import app.db.DatabaseFactory
import app.descriptors.DescriptorKind
import app.descriptors.PolymorphicBridge
import app.di.ClientModule
import app.exif.ExifReader
import app.factory.RoundRect
import app.helper.HelperProvider
import app.image2.ImageUtils
import app.io.BufferedDataSource
import app.io.SourceInputStream
import app.list.ChannelCount
import app.list.ChannelListState
import app.loader.SeriesLaunchTask
import app.log.Logger
import app.math.Numbers
import app.navigation.ItemLabelContent
import app.navigation.ProfileItemLambda
import app.navigation.support.FetchContext
import app.net.HttpClient
import app.parser.xtreamParser
import app.provider.Lazies
import app.reflect.TypeRef
import app.repository.ChannelRepository
import app.serializers.PolymorphicType
import app.seriesdetail.SeriesDetailViewModel
import app.telemetry.ChannelPreferences
import app.ui.ProgressState
import app.ui.SizeDefaults
import app.ui.unit.DpValue
import app.util.ListUtils
import app.util.SqliteMaintenance
import androidx.lifecycle.MultiStepSuspendLambda
import app.work.dao.ChannelDeleteAdapter
import app.work.dao.WorkChain
import app.work.utils.ChannelMapper
import app.work.utils.EnqueueRunner
import com.evvatra.brariren.tv.M3UApplication
import com.evvatra.brariren.tv.utils.Helper.HelperEntryPoint
import dagger.hilt.android.EntryPointAccessors
import io.ktor.http.cio.CIOHeaders
import io.ktor.server.application.ApplicationCall
import io.ktor.server.config.MapApplicationConfigValue
import io.ktor.server.http.content.ETagProviderKt
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.server.netty.NettyApplicationRequest
import io.ktor.server.netty.http1.NettyConnectionPoint
import io.ktor.server.netty.http2.NettyHttp2ApplicationRequest
import io.ktor.server.plugins.OriginConnectionPointKt
import io.ktor.server.request.RequestCookies
import io.ktor.server.routing.RoutingPipelineCall
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.Callable
import kotlinx.coroutines.launch

/** Runs one of several small tasks, selected by [taskId], on [payload]. */
class DispatchTask(val payload: Any?, val taskId: Int) : ClickAction {

    /**
     * Fixes taskId at 22, so invoke wraps the given client in a SourcePair.
     */
    constructor(action: ClientModule, progress: HttpClient) : this(progress, 22)

    /**
     * Returns the case's result, Unit for cases that only act, or null when a case logs a failure;
     * any id not matched, including 29 and above, cancels the ChannelRepository payload's job if
     * it has one.
     */
    override fun invoke(): Any? {
        return when (taskId) {
            0 -> {
                val imageFetcher = payload as ImageFetcher
                val factory = BitmapFactory.Options()
                val it: FetchContext = imageFetcher.options
                val request: BitmapNode = imageFetcher.request

                // The counting source keeps any read error in error, and that error is rethrown
                // after each step that read the stream.
                val countingSource = CountingSource(request.openSource())
                val bufferedSource = BufferedDataSource(countingSource)
                // The bounds-only pass fills outWidth, outHeight, outMimeType and outConfig
                // without allocating pixels; it reads from a peek, so the full decode later starts
                // again from the first byte.
                factory.inJustDecodeBounds = true
                BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek()), null, factory)
                countingSource.error?.let { throw it }
                factory.inJustDecodeBounds = false

                val outMimeType: String? = factory.outMimeType
                val scale: ScaleType = imageFetcher.scale
                // ScaleType ordinal 0 skips orientation, 1 reads EXIF only for MIME types in
                // ALLOWED_CONFIGS, and 2 always reads it; any other ordinal calls a_2.a and
                // returns null.
                val degrees: Orientation = when {
                    scale.ordinal == 0 -> Orientation.NONE
                    scale.ordinal != 1 && scale.ordinal != 2 -> {
                        io.netty.util.a_2.a()
                        return null
                    }
                    scale.ordinal == 1 && (outMimeType == null || !ALLOWED_CONFIGS.contains(outMimeType)) ->
                        Orientation.NONE
                    else -> {
                        // Read the EXIF orientation to find flipping and rotation.
                        val exifReader = ExifReader(ExifInputStream(SourceInputStream(bufferedSource.peek())))
                        // EXIF orientation values 2, 4, 5 and 7 are the mirrored ones; a missing
                        // or non-numeric tag counts as 1, meaning no transform.
                        val flipAttribute = exifReader.findAttribute("Orientation")
                        val flipValue = if (flipAttribute != null) {
                            try {
                                flipAttribute.intValue(exifReader.byteOrder)
                            } catch (e: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        val flipped = flipValue == 2 || flipValue == 7 || flipValue == 4 || flipValue == 5
                        val rotationAttribute = exifReader.findAttribute("Orientation")
                        val rotationValue = if (rotationAttribute != null) {
                            try {
                                rotationAttribute.intValue(exifReader.byteOrder)
                            } catch (e: NumberFormatException) {
                                1
                            }
                        } else {
                            1
                        }
                        // Maps the same tag to a clockwise angle, e.g. 6 gives 90 and 8 gives 270,
                        // so 7 becomes a flip plus 90 degrees.
                        val rotation = when (rotationValue) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        Orientation(flipped, rotation)
                    }
                }
                val degrees2: Int = degrees.degrees
                val flip: Boolean = degrees.flip

                // Rethrows a read error raised while the EXIF peek consumed the stream.
                countingSource.error?.let { throw it }
                factory.inMutable = false
                val colorSpace: ColorSpace? = it.colorSpace
                val context: Context = it.context
                val size: RoundRect = it.size

                if (colorSpace != null) {
                    factory.inPreferredColorSpace = colorSpace
                }
                factory.inPremultiplied = it.premultiplied

                var config: Bitmap.Config? = it.config
                // Drawing onto a Canvas for a flip or rotation needs a software bitmap, so an
                // unset or HARDWARE config becomes ARGB_8888.
                if ((flip || degrees2 > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }

                // JPEG carries no alpha, so when allowed an ARGB_8888 request drops to RGB_565,
                // which halves the memory per pixel.
                if (it.allowRgb565) {
                    if (config == Bitmap.Config.ARGB_8888 && factory.outMimeType == "image/jpeg") {
                        config = Bitmap.Config.RGB_565
                    }
                }
                // A source that the bounds pass reported as RGBA_F16 keeps that config unless a
                // hardware bitmap was requested.
                factory.inPreferredConfig = if (factory.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = request.metadata()
                // For an original-size request with density metadata there is no subsampling, and
                // BitmapFactory scales from the source density to the screen's densityDpi.
                if (metadata is DisplaySize && size == RoundRect.ORIGINAL) {
                    factory.inSampleSize = 1
                    factory.inScaled = true
                    factory.inDensity = metadata.density
                    factory.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    var outWidth: Int = factory.outWidth
                    val outHeight: Int = factory.outHeight
                    // Zero or negative bounds mean the header was not read, so the decode runs
                    // unsampled and unscaled.
                    if (outWidth > 0 && outHeight > 0) {
                        // Source size in the orientation the image is shown in.
                        val i = if (degrees2 == 90 || degrees2 == 270) outHeight else outWidth
                        if (degrees2 != 90 && degrees2 != 270) {
                            outWidth = outHeight
                        }
                        val k = it.precision
                        val roundRect: RoundRect = RoundRect.ORIGINAL
                        // The target sides come from size through ImageUtils.resolvePriority with
                        // the precision, or equal the displayed source sides for ORIGINAL.
                        val outWidth2 =
                            if (size == roundRect) i else ImageUtils.resolvePriority(size.width, k)
                        val outHeight2 =
                            if (size == roundRect) outWidth else ImageUtils.resolvePriority(size.height, k)
                        // Each ratio is rounded down to a power of two, e.g. 4000/1000 gives 4 and
                        // 3000/1000 gives highestOneBit(3) = 2.
                        val widthSample = Integer.highestOneBit(i / outWidth2)
                        val heightSample = Integer.highestOneBit(outWidth / outHeight2)
                        // Ordinal 0 takes the smaller sample, so both sides stay at or above the
                        // target; ordinal 1 takes the larger one.
                        var sampleSize = when (k.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> {
                                io.netty.util.a_2.a()
                                return null
                            }
                        }
                        // A target larger than the source gives a ratio of 0, and highestOneBit(0)
                        // is 0, so the sample is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        factory.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // Computes the scale still needed after subsampling. For 4000x3000 to
                        // 1000x1000 with ordinal 0: sample 2, scales 0.5 and 0.667, and the max of
                        // 0.667 gives 1333x1000, which covers the target. Ordinal 1 gives sample 4
                        // and scales 1.0 and 1.333, and the min of 1.0 leaves 1000x750 inside the
                        // target.
                        val widthScale = outWidth2 / (i / sample)
                        val heightScale = outHeight2 / (outWidth / sample)
                        var scaleFactor = when (k.ordinal) {
                            0 -> Math.max(widthScale, heightScale)
                            1 -> Math.min(widthScale, heightScale)
                            else -> {
                                io.netty.util.a_2.a()
                                return null
                            }
                        }
                        // When allowUpscale is set, a factor above 1 is capped at 1, so the bitmap
                        // is not enlarged past its sampled size.
                        if (it.allowUpscale && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val unscaled = scaleFactor == 1.0
                        factory.inScaled = !unscaled
                        // BitmapFactory scales by inTargetDensity divided by inDensity, so one
                        // side is pinned at Int.MAX_VALUE and the other is derived from the
                        // factor; e.g. 0.5 gives round(MAX * 0.5) over MAX.
                        if (!unscaled) {
                            if (scaleFactor > 1.0) {
                                factory.inDensity = Numbers.roundToInt(Int.MAX_VALUE / scaleFactor)
                                factory.inTargetDensity = Integer.MAX_VALUE
                            } else {
                                factory.inDensity = Integer.MAX_VALUE
                                factory.inTargetDensity = Numbers.roundToInt(Int.MAX_VALUE * scaleFactor)
                            }
                        }
                    } else {
                        factory.inSampleSize = 1
                        factory.inScaled = false
                    }
                }
                // The second, full pass reads the buffered source from its start; on a throw the
                // source is closed with the error attached before it is rethrown.
                var bitmap: Bitmap? = try {
                    BitmapFactory.decodeStream(SourceInputStream(bufferedSource), null, factory)
                } catch (e: Throwable) {
                    Numbers.closeFinally(bufferedSource, e)
                    throw e
                }
                bufferedSource.close()

                // Rethrows a read error recorded during the full decode, even when a bitmap came
                // back.
                countingSource.error?.let { throw it }
                if (bitmap != null) {
                    // Setting the bitmap's density to the screen's lets the drawable draw it at
                    // its pixel size.
                    bitmap.density = context.resources.displayMetrics.densityDpi

                    if (flip || degrees2 > 0) {
                        val matrix = Matrix()
                        val width: Float = bitmap.width / 2f
                        val height: Float = bitmap.height / 2f

                        // Both transforms pivot on the centre, so the mapped bounds can land at
                        // negative coordinates. E.g. a 90-degree turn of a 200x100 bitmap about
                        // (100,50) maps it to left 50, top -50, and the translate moves it back to
                        // the origin.
                        if (flip) {
                            matrix.postScale(-1.0f, 1.0f, width, height)
                        }
                        if (degrees2 > 0) {
                            matrix.postRotate(degrees2.toFloat(), width, height)
                        }

                        val bounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(bounds)
                        if (bounds.left != 0.0f || bounds.top != 0.0f) {
                            matrix.postTranslate(-bounds.left, -bounds.top)
                        }

                        // A quarter turn swaps the output's width and height; a null config falls
                        // back to ARGB_8888.
                        val bitmap2: Bitmap =
                            if (degrees2 == 90 || degrees2 == 270) {
                                Bitmap.createBitmap(
                                    bitmap.height,
                                    bitmap.width,
                                    bitmap.config ?: Bitmap.Config.ARGB_8888
                                )
                            } else {
                                Bitmap.createBitmap(
                                    bitmap.width,
                                    bitmap.height,
                                    bitmap.config ?: Bitmap.Config.ARGB_8888
                                )
                            }

                        Canvas(bitmap2).drawBitmap(bitmap, matrix, Paints.PAINT)
                        // The source bitmap is recycled once it has been drawn, and only the
                        // transformed copy is returned.
                        bitmap.recycle()
                        bitmap = bitmap2
                    }

                    // isSampled is true when subsampling or density scaling made the result differ
                    // from the source size.
                    DecodedImage(
                        drawable = BitmapDrawable(context.resources, bitmap),
                        isSampled = factory.inSampleSize > 1 || factory.inScaled
                    )
                } else {
                    // A null decode with no recorded read error is logged and yields null.
                    Logger.fail("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    null
                }
            }

            // Cases 1 and 2 run a Runnable or a Callable; 1 returns Unit and 2 returns the call's
            // result.
            1 -> {
                (payload as Runnable).run()
                Unit
            }
            2 -> {
                (payload as Callable<*>).call()
            }
            3 -> {
                // True when the last visible item is within 12 items of the end of the list.
                val layout = (payload as ChannelListState).layout()
                // E.g. with 100 items the threshold is 88, so a last visible index of 87 gives
                // false and 88 gives true; an empty list gives false, and no visible items count
                // as index 0.
                var totalCount: Int = layout.totalCount
                val last = ListUtils.lastOrNull(layout.visibleItems as List<*>) as ChannelCount?
                val index = if (last != null) last.index else 0
                var nearEnd = true
                if (totalCount > 0) {
                    totalCount -= 12
                    if (index < totalCount) {
                        nearEnd = false
                    }
                } else {
                    nearEnd = false
                }
                nearEnd
            }
            4 -> M3UApplication.createWorkManagerConfiguration(payload as M3UApplication)
            5 -> {
                val provider = payload as HelperProvider
                val applicationContext: Context = provider.context.applicationContext
                // Resolves the Hilt entry point against the application-level component, reached
                // through the application context.
                EntryPointAccessors.fromApplication(
                    applicationContext,
                    HelperEntryPoint::class.java
                )
            }
            // Cases 6 to 16 pass the payload to a helper on the matching type and return its
            // result.
            6 -> CIOHeaders.b(payload as CIOHeaders)
            7 -> MapApplicationConfigValue.a(payload as MapApplicationConfigValue)
            8 -> ETagProviderKt.d(payload as Path)
            9 -> ETagProviderKt.b(payload as URL)
            10 -> PreCompressedResponse.a(payload as PreCompressedResponse)
            11 -> NettyApplicationRequest.b(payload as NettyApplicationRequest)
            12 -> NettyConnectionPoint.a(payload as NettyConnectionPoint)
            13 -> NettyHttp2ApplicationRequest.c(payload as NettyHttp2ApplicationRequest)
            14 -> OriginConnectionPointKt.a(payload as ApplicationCall)
            15 -> RequestCookies.b(payload as RequestCookies)
            16 -> RoutingPipelineCall.a(payload as RoutingPipelineCall)
            17 -> {
                // The SavedStateHandle is read only while the entry is added and not DESTROYED;
                // otherwise the failure is logged and null is returned.
                val entryState = (payload as ProfileItemLambda).entryState
                if (!entryState.isAdded) {
                    Logger.fail("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                    null
                } else if (entryState.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    Logger.fail("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                    null
                } else {
                    // The handle is taken from a ChannelPreferences instance built from the
                    // entry's owner and its default factory.
                    val savedStateHandle =
                        (MultiStepSuspendLambda.create(
                            entryState.owner,
                            entryState.defaultFactory.value as androidx.lifecycle.b1_2,
                            4
                        ).get(ChannelPreferences::class) as ChannelPreferences).handle
                    savedStateHandle
                }
            }
            18 -> {
                val viewModel = payload as SeriesDetailViewModel
                // Launches in the view model's scope, so the work is cancelled when the view model
                // is cleared; invoke returns without waiting for it.
                viewModel.viewModelScope.launch(block = SeriesLaunchTask(viewModel, null, 2))
                Unit
            }
            19 -> {
                val label = payload as String
                ItemLabelContent(label)
            }
            20 -> {
                val chain = payload as WorkChain
                val runtime = chain.runtime
                val ids = HashSet<String>()
                ids.addAll(chain.ids)
                val prerequisiteIds: Set<String> = WorkChain.prerequisitesOf(chain)
                // A cycle is reported when any of the chain's own ids appears among its
                // prerequisites.
                val hasCycles: Boolean = ids.any { prerequisiteIds.contains(it) }
                if (!hasCycles) {
                    ids.removeAll(chain.ids)
                    val workDatabase: WorkDatabase = runtime.database
                    val settings = runtime.settings
                    // Enqueueing and the scheduling check share one transaction; if either throws,
                    // endTransaction runs without setTransactionSuccessful and the writes roll
                    // back.
                    workDatabase.beginTransaction()
                    val needsScheduling: Boolean = try {
                        ChannelMapper.enqueueWork(workDatabase, settings, chain)
                        val result = EnqueueRunner.needsScheduling(chain)
                        workDatabase.setTransactionSuccessful()
                        result
                    } finally {
                        workDatabase.endTransaction()
                    }
                    // Schedulers are notified only after the commit, and only when the enqueue
                    // needs scheduling.
                    if (needsScheduling) {
                        ChannelDeleteAdapter.schedule(settings, runtime.database, runtime.schedulers)
                    }
                    Unit
                } else {
                    androidx.fragment.app.b0_2.d("WorkContinuation has cycles (", chain, ")")
                    null
                }
            }
            // The SQLite name ":memory:" opens a database that exists only in memory.
            21 -> (payload as DatabaseFactory).open(":memory:")
            22 -> {
                val httpClient2 = payload as HttpClient
                // Pairs a lazily created parser with the given client.
                SourcePair(
                    Lazies.of(xtreamParser(22)),
                    httpClient2
                )
            }
            23 -> {
                val progressState = payload as ProgressState
                // Interpolates from START at fraction 0 to END at fraction 1.
                DpValue(Numbers.lerp(SizeDefaults.START, SizeDefaults.END, progressState.fraction()))
            }
            // Cases 24 and 25 return an iterator over an array or over an Iterable.
            24 -> (payload as Array<Any?>).iterator()
            25 -> (payload as Iterable<Any?>).iterator()
            26 -> {
                val type = payload as PolymorphicType
                // Builds a polymorphic serial descriptor for the type and bridges it to the type's
                // base class.
                val descriptor =
                    SqliteMaintenance.buildDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        DescriptorKind.POLYMORPHIC,
                        arrayOf(),
                        PolymorphicElements(type, 2)
                    )
                PolymorphicBridge(
                    descriptor,
                    type.baseClass
                )
            }
            // Returns the classifier of the list's first TypeRef; an empty list throws.
            27 -> {
                val arrayList = payload as ArrayList<*>
                (arrayList.get(0) as TypeRef).classifier
            }
            28 -> {
                val viewModel = payload as ChannelViewModel
                // Launches in the view model's scope, as case 18 does, and returns without
                // waiting.
                viewModel.viewModelScope.launch(block = ChannelLaunchTask(viewModel, null, 5))
                Unit
            }
            else -> {
                (payload as ChannelRepository).job?.cancel(null)

                Unit
            }
        }
    }
}
