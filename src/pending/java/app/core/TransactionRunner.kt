/*
 * Holds a single source whose type depends on the constructor. Kind 1 builds a holder with two
 * HintFlowHolders and a ReentrantLock. Any other kind builds a HintStateStore owned by this
 * runner. The third constructor takes an AppComponent. sendHint only works with the AppComponent
 * form.
 */
package app.core

import app.callbacks.HintForwardLambda
import app.pairing.SyncApiCall
import java.util.concurrent.locks.ReentrantLock

class TransactionRunner : FormatUtilsKt {

    val source: Any

    constructor(kind: Int) {

        when (kind) {

            1 -> {

                val holder = androidx.appcompat.view.f_2()

                holder.c = HintFlowHolder()

                holder.f = HintFlowHolder()

                holder.n = ReentrantLock()

                source = holder

            }

            else -> {

                val store = HintStateStore()

                store.owner = this

                store.mutex = yg.c_2()

                source = store

            }

        }

    }

    constructor(source: AppComponent) {
        this.source = source
    }

    /** Runs [d] in its own scope; an abort raised by this runner ends it quietly. */
    suspend fun runInTransaction(d: SyncApiCall) {
        try {
            pg.f0_2.m(androidx.room.n_2(this, d, null, 28))
        } catch (e: ChannelIdTitle) {
            // The identity check means an abort raised by another runner still propagates, so each
            // runner ends only its own work.
            if (e.owner !== this) {
                throw e
            }
        }

    }

    override fun sendHint(hint: Hint) {
        // This cast throws ClassCastException unless this runner was built from an AppComponent.
        val runner = (source as AppComponent).hintRunner
        (runner.source as androidx.appcompat.view.f_2).E(hint as? ObservableInt, HintForwardLambda(hint, 15))
    }
}
