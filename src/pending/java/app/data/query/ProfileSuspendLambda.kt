/*
 * Wraps one ChannelMapper call chosen by caseIndex: 0 starts, 1 refreshes, 2 reloads, 3 syncs, and
 * any other value updates.
 */
package app.data.query

class ProfileSuspendLambda(
  private val mapper: ChannelMapper,
  caseIndex: Int,
) : suspend () -> Unit {
  private val `$id`: Int = caseIndex

  public override suspend fun invoke() {
    when (this.`$id`) {
      0 -> mapper.start()
      1 -> mapper.refresh()
      2 -> mapper.reload()
      3 -> mapper.sync()
      else -> mapper.update()
    }
  }
}
