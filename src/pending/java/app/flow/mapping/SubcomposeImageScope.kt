/*
 * Wraps a parent scope together with an image painter and its display settings, passing alignment
 * calls to the parent. Equality, hash and string form cover the five constructor values. The fixed
 * alpha, color filter and clipping show up only as constants.
 */
package app.flow.mapping

import coil.compose.AsyncImagePainter
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * Scope handed to subcomposed image content. Alpha, color filter and clipping are fixed at
 * 1.0, none and true.
 */
class SubcomposeImageScope(
  val parentScope: a0.v_2,
  val painter: AsyncImagePainter,
  val contentDescription: String?,
  val alignment: Alignment,
  val contentScale: ContentScale,
) : a0.v_2 {

  // Aligns the receiver modifier in the parent scope.
  override fun Modifier.a(alignment: i1.k_2): Modifier = with(parentScope) {
    // Runs the parent's own extension, so alignment behaves exactly as it does in the parent
    // scope.
    this@a.a(alignment)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubcomposeImageScope) return false

    // Only constructor values are compared, because the fixed settings match in every instance.
    return parentScope == other.parentScope &&
      painter == other.painter &&
      contentDescription == other.contentDescription &&
      alignment == other.alignment &&
      contentScale == other.contentScale
  }

  /**
   * Uses the usual 31-multiplier chain over the same fields that equals compares, so equal scopes
   * hash alike.
   */
  override fun hashCode(): Int {
    var result = parentScope.hashCode()
    result = 31 * result + painter.hashCode()
    result = 31 * result + (contentDescription?.hashCode() ?: 0)
    result = 31 * result + alignment.hashCode()
    result = 31 * result + contentScale.hashCode()
    result = 31 * result + 1.0f.hashCode() // alpha
    // A null value adds 0, so this step only shifts the hash.
    result = 31 * result // colorFilter, always null
    result = 31 * result + true.hashCode() // clipToBounds
    return result
  }

  override fun toString(): String {
    return "RealSubcomposeAsyncImageScope(" +
      "parentScope=$parentScope, " +
      "painter=$painter, " +
      "contentDescription=$contentDescription, " +
      "alignment=$alignment, " +
      "contentScale=$contentScale, " +
      "alpha=1.0, " +
      "colorFilter=null, " +
      "clipToBounds=true" +
      ")"
  }
}
