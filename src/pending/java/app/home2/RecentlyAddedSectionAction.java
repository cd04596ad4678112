/*
 * Click handler that opens a fixed section tab by calling onSectionTabSelected with four strings.
 * Section 0 passes the recently added movies labels with type MOVIE; any other value passes the
 * new TV shows labels with type SERIES.
 */
package app.home2;

import base.UnitValue;
import functions.ClickAction;
import functions.ComposableFunction4;

// Opens the recently added movies or the new series section
public final class RecentlyAddedSectionAction implements ClickAction {
   public final int section;
   public final ComposableFunction4 onSectionTabSelected;

   public RecentlyAddedSectionAction(int section, ComposableFunction4 onSectionTabSelected) {
      this.section = section;
      this.onSectionTabSelected = onSectionTabSelected;
   }

   @Override
   public final Object invoke() {
      switch (this.section) {
      case 0: {
         // The arguments are, in order, an empty first value, the display title, a bracketed tag
         // and the content type name.
         this.onSectionTabSelected.invoke("", "Recently Added Movies", "[Film]", "MOVIE");
         break;
      }
      default: {
         this.onSectionTabSelected.invoke("", "New TV Shows", "[Dizi]", "SERIES");
         break;
      }
      }
      return UnitValue.INSTANCE;
   }
}
