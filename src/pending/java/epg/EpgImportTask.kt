/*
 * Downloads and parses programme-guide data, and starts a task block whose cancellation is
 * reported to the owner. `run` hands a `TaskBlock` built from the injected calls to `runBlockOn`,
 * and sends `TaskCancelled` to the owner's events on cancellation. `fetchEpg` is a cold
 * `channelFlow` that fetches a URL, gunzips it when needed, and parses it. It merges channel
 * display names into the repository cache and emits each programme. Each failure is stored as a
 * readable message under that URL in `matchedProgrammesState`, so every source keeps its own
 * latest error.
 */
package epg

import app.data.source.Dimens
import content.Content
import content.ContentHandler
import epg2.ProgrammeRepositoryImpl
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.ZipException
import javax.net.ssl.SSLException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import okhttp3.Request
import okhttp3.Response
import org.xmlpull.v1.XmlPullParserException
import ui.widget.ItemLabelContent

class EpgImportTask(
	private val owner: FetchingStatusAction,
	private val notifier: Dimens,
	private val startCall: ItemLabelContent,
	private val programmeScheduledCall: Content,
	private val programmeOnAirCall: ProgrammeCall,
	private val programmeForTimeCall: ProgrammeCall,
	private val contentHandler: ContentHandler,
) {

	// ── Handle ────────────────────────────────────────────────────────────────
	suspend fun run() {
		coroutineScope {
			try {
				val mode = owner.mode
				val threshold = defaultThreshold
				val ref = kotlin.jvm.internal.f0_2(0)
				runBlockOn(
					notifier,
					TaskBlock(
						programmeForTimeCall,
						ref,
						mode,
						startCall,
						contentHandler,
						programmeOnAirCall,
						programmeScheduledCall,
						null
					)
				)
			} catch (exc: CancellationException) {
				// Tell the owner the task was cancelled; only rethrow once the scope itself is no longer active
				owner.events?.trySend(TaskCancelled)
				if (!isActive) throw exc
			}
		}
	}

	// ── Internal fetch & parse ────────────────────────────────────────────────

	fun fetchEpg(repo: ProgrammeRepositoryImpl, url: String) = channelFlow {
		// `sState` maps URL to error text; each failure path below adds an entry instead of
		// throwing, so a collector sees an empty flow plus the message.
		val l = repo.logger
		val sState = repo.matchedProgrammesState

		// Clear any previous error for this URL before starting
		sState.value = sState.value - url

		// `newBuilder()` derives a separate client, leaving `repo.client` itself unchanged.
		val callTimeout = repo.client.newBuilder()
			.b(15, TimeUnit.MINUTES)
			.build()

		val request = Request.Builder()
			.url(url)
			.header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
			.build()

		val response: Response
		try {
			// `execute()` is a blocking call, so it ties up the thread of whatever dispatcher
			// collects this flow.
			response = callTimeout.newCall(request).execute()
		} catch (e: UnknownHostException) {
			l.error()
			sState.value = sState.value + (url to "Cannot reach server — check internet connection or URL")
			return@channelFlow
		} catch (e: ConnectException) {
			l.error()
			sState.value = sState.value + (url to "Connection refused — server may be down")
			return@channelFlow
		} catch (e: SocketTimeoutException) {
			l.error()
			sState.value = sState.value + (url to "Connection timed out — server not responding")
			return@channelFlow
		} catch (e: SSLException) {
			l.error()
			sState.value = sState.value + (url to "SSL/TLS error — try using http:// instead of https://")
			return@channelFlow
		} catch (e: IOException) {
			// This handler comes after the others because each of them catches an `IOException`
			// subclass; moved first, it would hide their messages.
			val msg = "Network error — ${e.message ?: "check your connection"}"
			l.error()
			sState.value = sState.value + (url to msg)
			return@channelFlow
		}

		response.header("Content-Type")
		// A missing header becomes "", so the gzip check below falls back to the URL alone.
		val contentEncoding = response.header("Content-Encoding") ?: ""
		val code = response.code
		l.debug()

		if (!response.isSuccessful) {
			// `when` takes the first match, so the listed codes win; for example, 418 gets "Client
			// error (418)", 504 gets the generic server text, and a non-2xx outside 400–599 such
			// as 304 gets "HTTP error 304".
			val msg = when (code) {
				400 -> "Bad request (400) — the URL may be malformed"
				401 -> "Authentication required (401) — credentials needed"
				403 -> "Access denied (403) — check if the URL is correct"
				404 -> "Not found (404) — the EPG source may have moved or been removed"
				429 -> "Too many requests (429) — try again later"
				500 -> "Server error (500) — the EPG provider is having issues"
				502 -> "Bad gateway (502) — the EPG provider is temporarily unavailable"
				503 -> "Service unavailable (503) — the EPG provider is temporarily down"
				in 400..499 -> "Client error ($code) — check the EPG URL"
				in 500..599 -> "Server error ($code) — the EPG provider is having issues"
				else -> "HTTP error $code"
			}
			l.error()
			sState.value = sState.value + (url to msg)
			// Closed explicitly because this path returns before the `use` block below.
			response.close()
			return@channelFlow
		}

		// Decompress when the URL names a .gz file, unless the server already sent it gzip-encoded
		val urlIsGz = response.request.url.pathSegments.lastOrNull()?.endsWith(".gz") == true &&
				!contentEncoding.contains("gzip")

		try {
			// `use` closes the response on every exit, including the empty-body return and the
			// parse exceptions caught below.
			response.use { res ->
				val body = res.body ?: run {
					sState.value = sState.value + (url to "Empty response — server returned no data")
					return@use
				}

				val responseStream: InputStream = body.byteStream()
				// For example, `guide.xml.gz` with no gzip `Content-Encoding` is unzipped here;
				// the same path sent with `Content-Encoding: gzip` is read as-is.
				val stream: InputStream = if (urlIsGz) {
					BufferedInputStream(GZIPInputStream(responseStream), 8192)
				} else {
					responseStream
				}

				stream.use { input ->
					var count = 0
					// The programmes are collected further down, inside `stream.use`, so all
					// reading finishes before the input is closed.
					val result = repo.parser.parse(input)

					if (result.channels.isNotEmpty()) {
						// Works on a copy and assigns it whole; ids with empty display names keep
						// their earlier entry, and `cachedIndex` is cleared together with the map
						// swap.
						val currentMap = repo.cache.toMutableMap()
						for (channel in result.channels) {
							if (channel.displayNames.isNotEmpty()) {
								currentMap[channel.id] = channel.displayNames
							}
						}
						repo.cache = currentMap
						repo.cachedIndex = null
						l.info()
					}

					// Count and forward every parsed programme
					result.programmes.collect { programme ->
						count++
						send(programme)
					}

					l.debug()
					// Parsed channels alone do not count as success.
					if (count == 0) {
						sState.value = sState.value + (url to "No programmes found — the file may be empty or in an unsupported format")
					}
				}
			}
		} catch (e: ZipException) {
			// `ZipException` is an `IOException`, so it must be caught first; programmes already
			// sent before a failure stay emitted.
			l.error()
			sState.value = sState.value + (url to "Invalid gzip file — the file may be corrupted")
		} catch (e: XmlPullParserException) {
			l.error()
			sState.value = sState.value + (url to "Invalid XML format — not a valid XMLTV file")
		} catch (e: IOException) {
			val msg = "Error reading EPG data — ${e.message ?: "connection interrupted"}"
			l.error()
			sState.value = sState.value + (url to msg)
		}
	}
}
