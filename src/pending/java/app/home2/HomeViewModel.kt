/*
 * Holds the home screen's state and actions. Most public values are built in property initializers
 * from injected repositories and underscore-named holders, so declaration order decides what
 * exists when each init block starts its task. The companion's helpers trim an id-keyed map to
 * 1000 entries and fold episode channels into one entry per series. syncChannels hands a list to
 * CloudTask. triggerInstall turns the downloaded update APK into a content URI through the
 * FileProvider's configured roots, starts the system installer and reports failures through
 * _installStatus.
 */
package app.home2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import categories.CategoriesRepository
import cloud.CloudEntry
import cloud.CloudStorage
import cloud.CloudTask
import com.evvatra.brariren.data.database.model.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import entitlement.EntitlementRepository
import flows.MappedFlow
import io.sentry.android.core.SentryLogcatAdapter
import mappers.FlowMapper
import mapping.SelectorFlow
import prefs.PreferenceFlows
import prefs.PreferenceKey
import provider.ProviderRepository
import search.SearchRepository
import tmdb.TmdbApi
import transforms.ChannelTransform
import util.ChannelUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import javax.inject.Inject
import we.p0
import we.w1_2
import ze.c1_2
import ze.j1_2
import ze.r1_2
import ze.y0_2

/**
 * Constructed by Hilt; entitlementRepository is a plain constructor parameter, used only by the
 * initializers below and not kept as a field.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    @JvmField val tmdbApiImpl: TmdbApi,
    @JvmField val cloudStorage: CloudStorage,
    @JvmField val providerRepositoryImpl: ProviderRepository,
    @JvmField val providerRepositoryCategoriesImpl: CategoriesRepository,
    @JvmField val providerRepositorySearchImpl: SearchRepository,
    @JvmField val evaluateWorkflow: m4.f_2,
    entitlementRepository: EntitlementRepository,
    @JvmField val context: Context,
) : ViewModel() {

    @JvmField
    var lastId: Long? = null

    @JvmField
    var fetchJob: w1_2? = null

    @JvmField
    var maxAllowedExportDate = 0

    @JvmField
    var focusedIndex = 0

    @JvmField
    var lastQuery: String? = null

    @JvmField
    val hiddenFlag: r1_2 = ze.q_2.c(false)

    @JvmField
    val visibleState: c1_2 = ze.q_2.B(MappedFlow(hiddenFlag, 1), viewModelScope, j1_2.a, true)

    @JvmField
    val _entitlementScreenEntity: r1_2 = ze.q_2.c(false)

    /**
     * Built from entitlementRepository.statusFlow together with _entitlementScreenEntity through
     * CombineLambda; it starts as null.
     */
    @JvmField
    val entitlementStatus: c1_2 = ze.q_2.B(
        y0_2(entitlementRepository.statusFlow, _entitlementScreenEntity, CombineLambda(3, 0, null)),
        viewModelScope, j1_2.a(), null
    )

    /**
     * Starts IDLE; triggerInstall writes PERMISSION_NEEDED or ERROR to it.
     */
    @JvmField
    val _installStatus: r1_2 = ze.q_2.c(InstallStatus.IDLE)

    @JvmField
    val installStatus: c1_2 = ze.q_2.B(_installStatus, viewModelScope, j1_2.a(), InstallStatus.IDLE)

    @JvmField
    val _downloadProgress: r1_2 = ze.q_2.c(0)

    @JvmField
    val downloadProgress: c1_2 = ze.q_2.B(_downloadProgress, viewModelScope, j1_2.a(), 0)

    /**
     * primaryDetail and secondaryDetail read the same detailsFlow through SelectorFlow, with
     * selectors 1 and 2; both start as null.
     */
    @JvmField
    val primaryDetail: c1_2 =
        ze.q_2.B(SelectorFlow(entitlementRepository.detailsFlow, 1), viewModelScope, j1_2.a(), null)

    @JvmField
    val secondaryDetail: c1_2 =
        ze.q_2.B(SelectorFlow(entitlementRepository.detailsFlow, 2), viewModelScope, j1_2.a(), null)

    @JvmField
    val doTestAction = AtomicLong(0L)

    /**
     * The HOME_CONTENT preference is observed through evaluateWorkflow, then passed through
     * ChannelTransform and then FlowMapper, each given this view model and 5.
     */
    @JvmField
    val homeContent: c1_2 = ze.q_2.B(
        ze.q_2.v(
            FlowMapper(
                ze.q_2.C(
                    PreferenceFlows.observe(evaluateWorkflow, PreferenceKey.HOME_CONTENT),
                    ChannelTransform(null, this, 5)
                ),
                this, 5
            ),
            p0.b
        ),
        viewModelScope, j1_2.b, td.t_2.c
    )

    /**
     * Insertion-ordered map from Int id to CloudEntry, the shape limitEntries rebuilds.
     */
    @JvmField
    val watchedCategoriesUnfiltered = LinkedHashMap<Int, CloudEntry>()

    @JvmField
    var currentScreenId = -1

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so this block runs before
     * _channelDetails and the fields after it are assigned; the second init block below runs with
     * every field set.
     */
    init {
        we.e0_2.z(viewModelScope, null, null, HomeInitTask(this, null, 0), 3)
    }

    @JvmField
    val _channelDetails: r1_2 = ze.q_2.c(td.u_2.c)

    @JvmField
    val channelDetails: r1_2 = _channelDetails

    @JvmField
    val _channelProgress: r1_2 = ze.q_2.c(td.u_2.c)

    @JvmField
    val channelProgress: r1_2 = _channelProgress

    /**
     * Ids keep the order in which they were first added, and a repeated id is stored once.
     */
    @JvmField
    val fetchedChannelIds = LinkedHashSet<Any?>()

    @JvmField
    val _dismissedChannelIds: r1_2 = ze.q_2.c(td.v_2.c)

    @JvmField
    val dismissedChannelIds: r1_2 = _dismissedChannelIds

    @JvmField
    val _seriesBadges: r1_2 = ze.q_2.c(td.u_2.c)

    @JvmField
    val seriesBadges: r1_2 = _seriesBadges

    @JvmField
    val _channelRatings: r1_2 = ze.q_2.c(td.u_2.c)

    @JvmField
    val channelRatings: r1_2 = _channelRatings

    init {
        we.e0_2.z(viewModelScope, df.d_2.c, null, HomeInitTask(this, null, 1), 2)
    }

    companion object {
        private const val TAG = "HomeViewModel"

        // Keeps at most 1000 entries, in insertion order
        @JvmStatic
        fun limitEntries(viewModel: HomeViewModel, map: LinkedHashMap<*, *>): Map<*, *> {
            // A map of 1000 entries or fewer comes back as the same instance, not a copy.
            if (map.size <= 1000) {
                return map
            }
            val iterable: Iterable<*> = td.m_2.g1(1000, td.m_2.k1(map.entries as Iterable<*>))
            val capacity = td.z_2.c0(td.n_2.m0(iterable, 10))
            // The capacity is never below 16.
            val size = if (capacity < 16) 16 else capacity
            val result = LinkedHashMap<Int, CloudEntry>(size)
            for (element in iterable) {
                val entry = element as Map.Entry<*, *>
                // Keys are cast through Number to Int and values to CloudEntry, so a map holding
                // other types throws ClassCastException here.
                val key = (entry.key as Number).toInt()
                val value = entry.value as CloudEntry
                result[key] = value
            }
            return result
        }

        // Keeps non-episode channels and collapses episodes into one entry per series
        @JvmStatic
        fun groupEpisodes(list: List<*>, keepLatest: Boolean): List<*> {
            // An empty list returns td.t_2.c without scanning.
            if (list.isEmpty()) {
                return td.t_2.c
            }
            // Two passes over the list split it by ChannelUtils.isEpisode, each pass keeping the
            // original order; every element must be a Channel or the cast throws.
            val episodes = ArrayList<Any?>()
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (ChannelUtils.isEpisode(element as Channel)) {
                    episodes.add(element)
                }
            }
            val others = ArrayList<Any?>()
            val iterator1 = list.iterator()
            while (iterator1.hasNext()) {
                val element = iterator1.next()
                if (!ChannelUtils.isEpisode(element as Channel)) {
                    others.add(element)
                }
            }
            // With no episodes, the non-episode list is returned as is, so keepLatest has no
            // effect.
            if (episodes.isEmpty()) {
                return others
            }
            // Matches an S<number>E<number> marker, with optional whitespace before and between,
            // plus everything after it to the end: "Dark S02E05 - Ghosts" is stripped to "Dark".
            val pattern = Pattern.compile("\\s*[Ss]\\d+\\s*[Ee]\\d+.*\$")
            val groups = LinkedHashMap<String, MutableList<Any?>>()
            for (element in episodes) {
                val channel = element as Channel
                val title = channel.title
                val stripped = pattern.matcher(title).replaceAll("")
                val trimmed = te.s_2.A1(stripped).toString()
                // Locale.ROOT keeps the lowercase key the same whatever the device language.
                val locale = Locale.ROOT
                var key = trimmed.lowercase(locale)
                // When te.s_2.S0 holds for the key, the relationId stripped the same way is used
                // instead, or else the whole title lowercased.
                if (te.s_2.S0(key)) {
                    val relationId = channel.relationId
                    if (relationId != null) {
                        val strippedRelation = pattern.matcher(relationId).replaceAll("")
                        val trimmedRelation = te.s_2.A1(strippedRelation).toString()
                        if (trimmedRelation != null) {
                            key = trimmedRelation.lowercase(locale)
                        } else {
                            key = channel.title.lowercase(locale)
                        }
                    } else {
                        key = channel.title.lowercase(locale)
                    }
                }
                // Groups keep first-seen order, and members keep list order.
                var group = groups[key]
                if (group == null) {
                    group = ArrayList()
                    groups[key] = group
                }
                group.add(element)
            }
            val result: ArrayList<Any?>
            // With keepLatest, each group keeps the member with the highest id; only a strictly
            // larger id replaces the current pick, so with ids 4, 9, 9 the first 9 stays.
            if (keepLatest) {
                result = ArrayList()
                for (members in groups.values) {
                    val memberIterator = members.iterator()
                    var best: Any?
                    if (!memberIterator.hasNext()) {
                        best = null
                    } else {
                        best = memberIterator.next()
                        if (memberIterator.hasNext()) {
                            var id = (best as Channel).id
                            do {
                                val candidate = memberIterator.next()
                                val candidateId = (candidate as Channel).id
                                if (id < candidateId) {
                                    best = candidate
                                    id = candidateId
                                }
                            } while (memberIterator.hasNext())
                        }
                    }
                    val channel = best as Channel?
                    if (channel != null) {
                        result.add(channel)
                    }
                }
            } else {
                result = ArrayList()
                for (members in groups.values) {
                    // Otherwise the member chosen by td.m_2.I0 is copied under its series title;
                    // when te.s_2.S0 holds for the stripped title, the original title is kept.
                    val channel = td.m_2.I0(members) as Channel?
                    val renamed: Channel?
                    if (channel != null) {
                        val title = channel.title
                        val titlePattern = Pattern.compile("\\s*[Ss]\\d+\\s*[Ee]\\d+.*\$")
                        val stripped = titlePattern.matcher(title).replaceAll("")
                        var seriesTitle = te.s_2.A1(stripped).toString()
                        if (te.s_2.S0(seriesTitle)) {
                            seriesTitle = channel.title
                        }
                        renamed = channel.copy(title = seriesTitle)
                    } else {
                        renamed = null
                    }
                    if (renamed != null) {
                        result.add(renamed)
                    }
                }
            }
            return td.m_2.U0(others, result)
        }
    }

    /**
     * CloudTask receives the list, this view model and index, with viewModelScope; the index is
     * not checked here.
     */
    fun syncChannels(index: Int, list: List<*>) {
        val scope = viewModelScope
        we.e0_2.z(scope, df.d_2.c, null, CloudTask(list, this, index, null, 6), 2)
    }

    fun triggerInstall() {
        Log.d("APK_UPDATE", "\u2501\u2501\u2501 TRIGGER INSTALL \u2501\u2501\u2501")
        val ctx = this.context
        // Without the install-unknown-apps permission, the status becomes PERMISSION_NEEDED and
        // nothing else is tried.
        val canRequestPackageInstalls = ctx.packageManager.canRequestPackageInstalls()
        Log.d("APK_UPDATE", "canRequestPackageInstalls: " + canRequestPackageInstalls)
        val status = this._installStatus
        if (!canRequestPackageInstalls) {
            SentryLogcatAdapter.w("APK_UPDATE", "\u26a0\ufe0f No install permission \u2192 PERMISSION_NEEDED")
            status.l(null, InstallStatus.PERMISSION_NEEDED)
            return
        }
        val externalFilesDir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // The APK is expected as update.apk in the app's external Downloads directory.
        val file = File(externalFilesDir, "update.apk")
        Log.d("APK_UPDATE", "APK path: " + file.absolutePath)
        Log.d("APK_UPDATE", "APK exists: " + file.exists() + ", size: " + file.length() + " bytes")
        val exists = file.exists()
        val error = InstallStatus.ERROR
        // A missing file sets ERROR; the size is logged but not checked.
        if (!exists) {
            SentryLogcatAdapter.e("APK_UPDATE", "\u274c APK file not found!")
            status.l(null, error)
            return
        }
        val strategy = FileProvider.c(ctx, ctx.packageName + ".provider")
        // The canonical path resolves symbolic links and "..", so the prefix test below compares
        // real locations; if resolving fails, the method returns and the status stays as it was.
        val canonicalPath: String = try {
            file.canonicalPath
        } catch (e: IOException) {
            androidx.fragment.app.a_2.A(file, "Failed to resolve canonical path for ")
            return
        }
        var entry: Map.Entry<*, *>? = null
        // Each entry of strategy.b pairs a String name with a File root, and the root with the
        // longest path that prefixes the file wins. With roots files=/x/files and
        // dl=/x/files/Download, the file /x/files/Download/update.apk picks dl.
        for (candidate in (strategy.b as Map<*, *>).entries) {
            val path = (candidate.value as File).path
            // The appended / means a root must end at a path separator, so /x/files does not match
            // /x/files2/update.apk.
            if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(path) + "/")
                && (entry == null || path.length > (entry.value as File).path.length)
            ) {
                entry = candidate
            }
        }
        if (entry != null) {
            val rootPath = (entry.value as File).path
            // A root already ending in / has no separator to skip; otherwise the slash after the
            // root is dropped, which gives update.apk in the example.
            val relativePath = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length)
            else canonicalPath.substring(rootPath.length + 1)
            val encodedPath = Uri.encode(entry.key as String) + "/" + Uri.encode(relativePath, "/")
            val uri = Uri.Builder().scheme("content").authority(strategy.a).encodedPath(encodedPath).build()
            Log.d("APK_UPDATE", "FileProvider URI: " + uri)
            val intent = Intent("android.intent.action.INSTALL_PACKAGE")
            intent.data = uri
            intent.flags = 268435457
            // These platform extras mark the package as not from an unknown source and ask for the
            // install result.
            intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true)
            intent.putExtra("android.intent.extra.RETURN_RESULT", true)
            Log.d("APK_UPDATE", "Launching install intent...")
            try {
                ctx.startActivity(intent)
                Log.d("APK_UPDATE", "\u2705 Install intent launched")
                return
            } catch (e: Exception) {
                SentryLogcatAdapter.e("APK_UPDATE", "\u274c Install intent failed", e)
                status.l(null, error)
                return
            }
        }
        // Reached only when no configured root contains the file.
        q.f_2.n("Failed to find configured root that contains " + canonicalPath)
    }

    /**
     * Only writes two log lines; it releases nothing itself.
     */
    override fun onCleared() {
        Log.d(TAG, "TMDB rail fetch disabled")
        Log.d(TAG, "ViewModel cleared - cancelled all jobs")
    }
}
