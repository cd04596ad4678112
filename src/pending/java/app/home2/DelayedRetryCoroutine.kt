/*
 * When enabled, sends the view model's retryCount and pageIndex to dataRepository.k, then passes
 * the requester keyed by searchQuery to n1.r_2.b, polling requesters if that key is missing. It
 * then passes retryCount's g() plus one to h and calls onDone. With enabled false nothing runs,
 * onDone included.
 */
package app.home2

suspend fun DelayedRetryCoroutine(
    enabled: Boolean, dataRepository: c0.d0_2,
    viewModel: HomeViewModel, requesters: Map<String, n1.r_2>,
    onDone: () -> Unit,
    retryCount: w0.y0_2
) {
    if (!enabled) return

    dataRepository.k(viewModel.retryCount, viewModel.pageIndex)


    we.e0_2.k(50L)
    val currentDownloadId = viewModel.searchQuery
    if (currentDownloadId != null) {
        val value = requesters[currentDownloadId]
        if (value != null) {
            // Any exception from this first attempt is swallowed, and the code still goes on to
            // the counter update and onDone.
            try {
                n1.r_2.b(value)
            } catch (e: Exception) {
            }
        } else {
            // Not registered yet: retry up to five times, waiting longer each time
            var retries = 1
            we.e0_2.k(100L * retries)


            // Trace: k(100) runs first, then lookups happen at retries 1 to 4 with k(200), k(300)
            // and k(400) between them, so there are at most four lookups. A found entry ends the
            // loop once b returns or throws IllegalStateException; other exceptions lead to the
            // next round.
            while (true) {
                val nextEntry = requesters.get(currentDownloadId)
                if (nextEntry != null) {
                    try {
                        n1.r_2.b(nextEntry)
                        break
                    } catch (e: IllegalStateException) {
                        break
                    } catch (e: Exception) {
                    }
                }
                retries = retries + 1
                if (retries >= 5) break
                we.e0_2.k(100L * retries)
            }
        }
    }

    val countState = retryCount as w0.e1_2
    countState.h(countState.g() + 1)

    onDone()
}
