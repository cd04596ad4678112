/*
 * The possible results of one sync pass, as a sealed set of four singleton states and one state
 * carrying pushed and pulled counts. Every status is also a StopOutcome, so a step can stop with
 * it. SyncOutcome and ImportOutcome declare no members here.
 */
package app.sync4

/** What a sync step stops with: the [SyncStatus] of the pass. */
interface StopOutcome

/** What a sync step gives: the changes it handled, or the status the pass stops with. */
interface SyncOutcome

/** What applying pulled changes gives: how many were applied, or the status the pass stops with. */
interface ImportOutcome

/** The outcome of one sync pass. */
sealed interface SyncStatus : StopOutcome {
    /** Nothing ran: sync is off here or not allowed. */
    object None : SyncStatus

    /** This device is in no sync group. */
    object Unlinked : SyncStatus

    /** The backend has switched sync off; queued sync work is dropped. */
    object Conflict : SyncStatus

    /** The backend no longer knows this device's link, which was dropped here. */
    object Applied : SyncStatus

    /** Both ways done: [pushed] local changes sent, [pulled] remote changes applied here. */
    data class DeleteSectionBlock(val pushed: Int, val pulled: Int) : SyncStatus

    typealias FailedResult = app.sync4.FailedResult
}

/**
 * SyncOpResult is another name for the same sealed type, so a `when` over it must cover the same
 * cases.
 */
typealias SyncOpResult = SyncStatus
