/*
 * Replays one of two calls with a composer, chosen by the constructor that built the object. The
 * first constructor sets kind 1 and targets ProfileComposablesKt.HomeSectionRow, and the second
 * sets kind 0 and targets SideSheetHelper.SidebarItem. The two forms share the Object-typed fields
 * $preference, $onAction and $onReorder for different values, and invoke casts them back according
 * to kind.
 */
package app.profile;

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import app.home3.ProfileComposablesKt;
import app.sidebar.SideSheetHelper;

public final class ProfileSectionContent implements he.p_2 {
   public final int $sectionId;
   public final Object $preference;
   public final boolean $isVisible;
   public final he.a_2 $onDismiss;
   public final boolean $isEditable;
   public final boolean $isPinned;
   public final he.a_2 $onSelect;
   public final Object $onAction;
   public final Object $onReorder;
   public final i1.u_2 $modifier;
   public final int $flags;
   public final int kind;

   /**
    * In this form $preference holds the section preference, and $onAction and $onReorder hold two
    * actions. Later, $flags is forced odd before it is passed through w0.v_2.G.
    */
   public ProfileSectionContent(int sectionId, ProfileHomeSectionPreference preference, boolean isVisible, he.a_2 onDismiss, boolean isEditable, boolean isPinned, he.a_2 onSelect, he.a_2 onAction, he.a_2 onReorder, i1.u_2 modifier, int flags) {
      this.kind = 1;
      this.$sectionId = sectionId;
      this.$preference = preference;
      this.$isVisible = isVisible;
      this.$onDismiss = onDismiss;
      this.$isEditable = isEditable;
      this.$isPinned = isPinned;
      this.$onSelect = onSelect;
      this.$onAction = onAction;
      this.$onReorder = onReorder;
      this.$modifier = modifier;
      this.$flags = flags;
   }

   /**
    * In this form the icon goes into $preference, the label into $onAction and focusTarget into
    * $onReorder. sectionId and flags feed the two trailing int arguments.
    */
   public ProfileSectionContent(v1.f_2 icon, String label, boolean isVisible, boolean isEditable, boolean isPinned, he.a_2 onDismiss, he.a_2 onSelect, i1.u_2 modifier, n1.r_2 focusTarget, int sectionId, int flags) {
      this.kind = 0;
      this.$preference = icon;
      this.$onAction = label;
      this.$isVisible = isVisible;
      this.$isEditable = isEditable;
      this.$isPinned = isPinned;
      this.$onDismiss = onDismiss;
      this.$onSelect = onSelect;
      this.$modifier = modifier;
      this.$onReorder = focusTarget;
      this.$sectionId = sectionId;
      this.$flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0: {
         w0.l_2 composer = (w0.l_2)composerArg;
         ((Number)changedArg).intValue();
         // $sectionId with bit 0 set is wrapped by w0.v_2.G, and $flags is passed unchanged as the
         // last argument. For example, sectionId 6 becomes 7.
         SideSheetHelper.SidebarItem((v1.f_2)this.$preference, (String)this.$onAction, this.$isVisible, this.$isEditable, this.$isPinned, this.$onDismiss, this.$onSelect, this.$modifier, (n1.r_2)this.$onReorder, composer, w0.v_2.G(this.$sectionId | 1), this.$flags);
         break;
      }
      // The constructors set only kinds 0 and 1, so this branch covers kind 1. Its casts succeed
      // only for objects built by the first constructor.
      default: {
         w0.l_2 composer = (w0.l_2)composerArg;
         ((Number)changedArg).intValue();
         ProfileComposablesKt.HomeSectionRow(this.$sectionId, (ProfileHomeSectionPreference)this.$preference, this.$isVisible, this.$onDismiss, this.$isEditable, this.$isPinned, this.$onSelect, (he.a_2)this.$onAction, (he.a_2)this.$onReorder, this.$modifier, composer, w0.v_2.G(this.$flags | 1));
      }
      }

      return sd.b0_2.a;
   }
}
