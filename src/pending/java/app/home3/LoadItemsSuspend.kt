/*
 * Stores the arguments for a single ProfileRepo.insertProfile call and runs that call when invoked
 * as a suspend function.
 */
package app.home3

import app.profile2.ProfileRepo
import app.model.ContentAudience

class LoadItemsSuspend(
    val viewModel: ProfileViewModel,
    val key: String,
    val request: ContentAudience,
    val page: Int,
    val token: String,
    val region: String,
    val force: Boolean,
    val retry: Boolean,
) {
    /**
     * Casts the view model's repository to ProfileRepo, so any other ProfileRepository
     * implementation throws before the insert runs.
     */
    suspend operator fun invoke() {
        (viewModel.repository as ProfileRepo).insertProfile(
            key,
            request,
            page,
            token,
            region,
            force,
            retry,
        )
    }
}
