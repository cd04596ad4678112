/*
 * Returns a new EmptyDrawableLoader for each resource, ignoring the context and options.
 */
package app.streams;

import c7.m_2;

public final class ColorDrawableFactory implements z6.g_2 {
   @Override
   public final z6.h_2 a(m_2 resource, i7.m_2 context, x6.i_2 options) {
      return new EmptyDrawableLoader(resource);
   }
}
