/*
 * Layout node for a lazy list. It measures its child unchanged and answers whether more items lie
 * beyond a visible Interval in a given direction. hasBeyondBounds first checks that the direction
 * fits the list's orientation. It then asks isReverseDirection, which for directions 3 and 4
 * consults the node's layout direction, whether to test the interval's end against the item count
 * or its start against zero.
 */
package app.guide;

import app.callbacks.PlaceableCallback;
import app.errors.CoroutineErrors;
import app.iptv.Orientation;
import app.modifier.LocalProviderNode;
import app.modifier.LocalValueMap;
import app.nodes.ModifierNode;
import app.support2.LayoutModifierNode;
import app.support2.NodeUtils;
import app.ui.AndroidUiHelpers;
import readonlycollections.EmptyMap;
import ui.compose.util.LayoutItem;
import ui.compose.util.Measurable;
import ui.compose.util.MeasureResult;
import ui.compose.util.MeasureScope;

public final class LazyList extends ModifierNode implements LocalProviderNode, LayoutModifierNode {
   public static final EventSerializer emptyScope = new EventSerializer();
   public Orientation orientation;
   public AppDependencies state;
   public PendingRequests pendingRequests;

   @Override
   public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
      LayoutItem placeable = measurable.measure(constraints);
      // Reports exactly the child's measured width and height, so this node adds no size of its
      // own.
      return scope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlaceableCallback(placeable, 5));
   }

   @Override
   public final AndroidUiHelpers createStateHolder() {
      LocalValueMap valueMap = new LocalValueMap();
      // The map's value state holds this node itself, so readers of the map reach this node.
      valueMap.valueState.setValue(this);
      return valueMap;
   }

   public final boolean hasBeyondBounds(Interval interval, int direction) {
      // Directions 5 and 6 return false for a horizontal list, and 3 and 4 return false for a
      // vertical one. Directions 1 and 2 pass for both orientations, and any other value is
      // reported through CoroutineErrors.fail.
      if (direction != 5 && direction != 6) {
         if (direction == 3 || direction == 4) {
            if (this.orientation == Orientation.Vertical) {
               return false;
            }
         } else if (direction != 1 && direction != 2) {
            CoroutineErrors.fail("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
         }
      } else if (this.orientation == Orientation.Horizontal) {
         return false;
      }

      boolean reverse = this.isReverseDirection(direction);
      boolean result = true;
      // In the reverse case there is more when end is before the last index; otherwise there is
      // more when start is above 0. With 10 items, Interval(3, 9) gives false in the reverse case
      // and true otherwise.
      if (reverse) {
         if (interval.end >= this.state.itemCount() - 1) {
            result = false;
         }
      } else if (interval.start <= 0) {
         result = false;
      }

      return result;
   }

   public final boolean isReverseDirection(int direction) {
      if (direction == 1) {
         return false;
      } else if (direction == 2) {
         return true;
      } else if (direction == 5) {
         return false;
      } else if (direction == 6) {
         return true;
      } else if (direction == 3) {
         direction = NodeUtils.requireLayoutNode(this).layoutDirection.ordinal();
         if (direction != 0) {
            if (direction == 1) {
               return true;
            } else {
               kotlin.reflect.jvm.internal.a_2.b();
               return false;
            }
         } else {
            return false;
         }
      } else if (direction == 4) {
         direction = NodeUtils.requireLayoutNode(this).layoutDirection.ordinal();
         if (direction == 0) {
            return true;
         } else if (direction == 1) {
            return false;
         } else {
            kotlin.reflect.jvm.internal.a_2.b();
            return false;
         }
      } else {
         CoroutineErrors.fail("Lazy list does not support beyond bounds layout for the specified direction");
         return false;
      }
   }
}
