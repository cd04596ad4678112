/*
 * Implements several small two-argument suspend lambdas in one class, and caseId selects which
 * body runs on the receiver. Each invoke goes through create to build a fresh instance that copies
 * caseId, stores the first argument as receiver and wraps the continuation. It then runs
 * invokeSuspend at once, so each call works on its own receiver. The bodies cover settings edits,
 * null and state checks, verbose logging and classifying WorkInfo tags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.licence.sync

import android.os.Build
import android.util.Log
import androidx.compose.runtime.Recomposer
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkInfo
import app.epg2.Category
import app.settings.SettingKeys
import app.settings.SettingsStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.SharingCommand

// Two-argument suspend lambdas; the body that runs is chosen by caseId.
class PagingSyncLambda(
    private val caseId: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    var receiver: Any? = null

    /**
     * A new instance per call keeps concurrent invocations from sharing one receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = PagingSyncLambda(caseId, completion as Continuation<Any?>)
        lambda.receiver = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as PagingSyncLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here before any body runs.
        result.getOrThrow()
        return when (caseId) {
            0 -> { val f = receiver as MutablePreferences; f[SettingKeys.SYNC_FLAG] = true; Unit }
            1 -> receiver != null
            2 -> receiver !is l4.j0_2
            3 -> receiver != null
            4 -> {
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    Log.v("Paging", "Sent $receiver", null)
                }
                Unit
            }
            5 -> {
                val f = receiver as List<WorkInfo>
                var bMatch = false; var rMatch = false
                // Once both tags are found, the remaining elements are skipped. For example, tags
                // {backup} on one item and {restore} on another give Category.BOTH.
                f.forEach { kv -> if (bMatch && rMatch) return@forEach
                    kv.tags.forEach { setElem -> if (bMatch && rMatch) return@forEach
                        if (setElem == "backup") bMatch = true; if (setElem == "restore") rMatch = true } }
                when { bMatch && rMatch -> Category.BOTH; bMatch -> Category.BACKING_UP; rMatch -> Category.RESTORING; else -> Category.NONE }
            }
            6 -> { val f = receiver as WorkInfo; f.state.isFinished }
            // A default is written only for keys that are absent, so stored values are kept.
            7 -> { val f = receiver as MutablePreferences; for ((k, v) in SettingsStore.defaults) { if (!f.contains(k)) f[k as Preferences.Key<Any>] = v }; Unit }
            // True for every command except START.
            8 -> (receiver as SharingCommand) != SharingCommand.START
            9 -> (receiver as Recomposer.State) == Recomposer.State.ShutDown
            else -> { val f = receiver as MutablePreferences; f.clear(); Unit }
        }
    }
}
