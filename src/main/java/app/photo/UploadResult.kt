package app.photo

/** Outcome of a profile photo call: [Ok] with its value, or [Failed]. */
sealed interface UploadResult {
    data class Ok(val value: Any?) : UploadResult
}
