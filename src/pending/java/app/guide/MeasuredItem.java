/*
 * Describes a measured layout: count, padding, fraction, spacing, lanes and items.
 */
package app.guide;

import app.units.Padding;

public interface MeasuredItem {
   int getCount();

   Padding getContentPadding();

   float getFraction();

   float getSpacing();

   int getLaneCount();

   Object getItem(int index, BackgroundRefreshTask task);
}
