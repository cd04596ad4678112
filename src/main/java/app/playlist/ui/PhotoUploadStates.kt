/*
 * The ticket stage and the poll stage are plain objects and data classes with no common supertype
 * here, so code holding one of them tells them apart with is checks.
 */
package app.playlist.ui

import app.photo.PhotoUploadTicket

// The states of a profile photo sent from a phone: asking the backend for an upload, then polling
// it until the photo is in.

/** The upload is being asked for. */
object StatsLoading

/** The upload to show to the phone (its QR link and code). */
data class StatsReady(val ticket: PhotoUploadTicket)

/** No upload could be had. */
data class StatsError(val reason: FailureReason)

enum class FailureReason { NETWORK, OTHER }

/** Not polling yet. */
object PollIdle

/** The phone has sent the photo; it is being fetched. */
object PollReady

/** The photo is the profile's now. */
object PollCompleted

/**
 * A poll that ended without the photo: the image was unusable, the network failed, the ticket
 * expired, or OTHER covers anything else.
 */
data class PollFailed(val reason: PollFailure)

enum class PollFailure { IMAGE, NETWORK, EXPIRED, OTHER }
