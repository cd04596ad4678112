/*
 * Bundles the arguments of one SideSheetHelper.SidebarContent call and replays that call from
 * invoke with the composer it is given. The seventeen stored values go out in field order,
 * followed by the composer and a fixed final argument. Because the fields are final, a changed
 * value needs a new instance.
 */
package app.profile;

import app.sidebar.SideSheetHelper;

public final class FeedSectionContent implements he.p_2 {
   public final StreamHolder $viewModel;
   public final he.l_2 $onToggle;
   public final he.l_2 $onSelect;
   public final he.a_2 $onRefresh;
   public final he.a_2 $onOpen;
   public final int $pageIndex;
   public final String $category;
   public final i1.u_2 $modifier;
   public final boolean $showIcons;
   public final boolean $showLabels;
   public final boolean $showBadges;
   public final boolean $enabled;
   public final boolean $selectable;
   public final boolean $dismissible;
   public final he.a_2 $onBack;
   public final he.a_2 $onSettings;
   public final n1.r_2 $contentModifier;

   /**
    * Each argument is kept in the field of the same name. pageIndex and category are passed on as
    * they are, with no range or null check.
    */
   public FeedSectionContent(StreamHolder viewModel, he.l_2 onToggle, he.l_2 onSelect, he.a_2 onRefresh, he.a_2 onOpen, int pageIndex, String category, i1.u_2 modifier, boolean showIcons, boolean showLabels, boolean showBadges, boolean enabled, boolean selectable, boolean dismissible, he.a_2 onBack, he.a_2 onSettings, n1.r_2 contentModifier, int flags) {
      this.$viewModel = viewModel;
      this.$onToggle = onToggle;
      this.$onSelect = onSelect;
      this.$onRefresh = onRefresh;
      this.$onOpen = onOpen;
      this.$pageIndex = pageIndex;
      this.$category = category;
      this.$modifier = modifier;
      this.$showIcons = showIcons;
      this.$showLabels = showLabels;
      this.$showBadges = showBadges;
      this.$enabled = enabled;
      this.$selectable = selectable;
      this.$dismissible = dismissible;
      this.$onBack = onBack;
      this.$onSettings = onSettings;
      this.$contentModifier = contentModifier;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      w0.l_2 composer = (w0.l_2)composerArg;
      ((Number)changedArg).intValue();
      // The last argument is always w0.v_2.G(1), whatever changedArg holds, so the caller's
      // changed bits have no effect on this call.
      SideSheetHelper.SidebarContent(this.$viewModel, this.$onToggle, this.$onSelect, this.$onRefresh, this.$onOpen, this.$pageIndex, this.$category, this.$modifier, this.$showIcons, this.$showLabels, this.$showBadges, this.$enabled, this.$selectable, this.$dismissible, this.$onBack, this.$onSettings, this.$contentModifier, composer, w0.v_2.G(1));
      return sd.b0_2.a;
   }
}
