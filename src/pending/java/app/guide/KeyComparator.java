/*
 * Orders IndexedItem objects by a value the KeySelector derives from each item's key, with nulls
 * handled by UiUtils.compareNullable. The mode fixes the direction.
 */
package app.guide;

import app.net.KeySelector;
import app.ui.common.UiUtils;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
   public final int mode;
   public final KeySelector selector;

   public KeyComparator(KeySelector sel, int mode) {
      super();
      this.mode = mode;
      this.selector = sel;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Modes 0 and 1 compare first against second, giving ascending order. Mode 2 and every other
      // value swap the operands, giving descending order. With selected values 1 and 3, that
      // yields compare(1, 3) or compare(3, 1).
      switch (this.mode) {
         case 0:
            Object v = ((IndexedItem)first).getKey();
            KeySelector s = this.selector;
            return UiUtils.compareNullable(s.select(v), s.select(((IndexedItem)second).getKey()));
         case 1:
            v = ((IndexedItem)first).getKey();
            s = this.selector;
            return UiUtils.compareNullable(s.select(v), s.select(((IndexedItem)second).getKey()));
         case 2:
            v = ((IndexedItem)second).getKey();
            s = this.selector;
            return UiUtils.compareNullable(s.select(v), s.select(((IndexedItem)first).getKey()));
         default:
            v = ((IndexedItem)second).getKey();
            s = this.selector;
            return UiUtils.compareNullable(s.select(v), s.select(((IndexedItem)first).getKey()));
      }
   }
}
