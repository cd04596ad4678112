/*
 * Holds one slot of an ItemContentCache: a fixed key and content type, plus a mutable index and
 * assigned composable content.
 */
package app.guide;

import app.composables.ComposableLambda;

public final class Slot {

   public final ItemContentCache owner;

   public final Object key;

   public final Object contentType;

   public int index;

   public ComposableLambda node;

   public Slot(ItemContentCache owner, int index, Object key, Object contentType) {
      super();
      this.owner = owner;
      this.key = key;
      this.contentType = contentType;
      this.index = index;
   }

}
