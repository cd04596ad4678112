/*
 * Wraps one CategoryRepository call on a fixed name: index 0 saves, and any other index loads.
 */
package app.data.query

class ProfileNameSuspendLambda(
  private val repository: CategoryRepository,
  private val name: String,
  caseIndex: Int,
) : suspend () -> Unit {
  private val `$id`: Int = caseIndex

  public override suspend fun invoke() {
    when (this.`$id`) {
      0 -> repository.save(name)
      else -> repository.load(name)
    }
  }
}
