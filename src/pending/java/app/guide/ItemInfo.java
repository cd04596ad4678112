/*
 * Exposes two functions for an item: its key and its type.
 */
package app.guide;

import app.functions.Function1;

public interface ItemInfo {
   Function1 getKey();

   Function1 getType();
}
