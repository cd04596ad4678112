/*
 * Serves indexed items, each with key and content type, and binds them into a composer.
 */
package app.guide;

import app.slots.ComposerImpl;

public interface LazyItemProvider {

   int getSize();

   Object getItem(int index);

   void bindItem(int index, Object item, ComposerImpl composer);

   int indexOf(Object item);

   Object getKey(int index);

   Object getContentType(int index);

}
