package app.streams;

import android.graphics.drawable.ColorDrawable;

import c7.m_2;

/**
 * Loads nothing from the resource; it only closes it.
 */
public final class EmptyDrawableLoader implements z6.h_2 {
   public final m_2 resource;

   public EmptyDrawableLoader(m_2 resource) {
      this.resource = resource;
   }

   @Override
   public final Object a(qf.c_2 $completion) {
      try {
         // closes the source unread and yields a transparent drawable
         resource.a.close();
         // Color 0 is fully transparent, so the drawable shows nothing.
         return new z6.f_2(new ColorDrawable(0), false);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
