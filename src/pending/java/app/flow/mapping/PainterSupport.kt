/*
 * Builds Coil ImageRequests for composables and remembers them across recompositions.
 * rememberImageRequest only wraps a plain model. rememberScaledImageRequest also attaches a size
 * resolver chosen by the content scale. An existing request that has its own size resolver is left
 * as it is.
 */
package app.flow.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest

object PainterSupport {
  val ZERO_CONSTRAINTS = e3.b_2.h(0, 0, 0, 0)

  val defaultLoader = k7.e_2(k7.g_2.c)

  /** Returns [model] when it already is an [ImageRequest], otherwise a remembered request for it. */
  @Composable
  fun rememberImageRequest(model: Any?): ImageRequest {
    // Returned without remember, so the caller's request keeps all its settings.
    if (model is ImageRequest) return model

    val context = LocalContext.current
    // A new request is built only when the context or the model changes.
    return remember(context, model) {
      ImageRequest.Builder(context)
        .data(model)
        .build()
    }
  }

  /** Returns an [ImageRequest] sized after [contentScale], unless [model] already defines its size. */
  @Composable
  fun rememberScaledImageRequest(
    model: Any?,
    contentScale: ContentScale,
  ): ImageRequest {
    if (model is ImageRequest && model.defined.sizeResolver != null) return model
    // ContentScale.None shares the single defaultLoader. Any other scale gets its own remembered
    // z6.o_2.
    val scaleResolver = if (contentScale == ContentScale.None) {
      defaultLoader
    } else {
      remember { z6.o_2() }
    }

    if (model is ImageRequest) {
      // Copies the given request and replaces only its size resolver.
      return remember(model, scaleResolver) {
        model.newBuilder()
          .size(scaleResolver)
          .build()
      }
    }

    val context = LocalContext.current
    return remember(context, model, scaleResolver) {
      ImageRequest.Builder(context)
        .data(model)
        .size(scaleResolver)
        .build()
    }
  }
}
