/*
 * Captures the arguments of one SideSheetHelper.AvatarButton call so that invoke can replay the
 * call later, passing in the composer it receives each time.
 */
package app.profile;

import app.sidebar.SideSheetHelper;

public final class ContentBlock implements he.p_2 {
   public final int $blockId;
   public final String $title;
   public final he.a_2 $onAction;
   public final boolean $showIcon;
   public final boolean $showSubtitle;
   public final boolean $selected;
   public final i1.u_2 $modifier;
   public final int $flags;

   /**
    * Each argument is stored as given in the field of the same name, with no null or range checks.
    */
   public ContentBlock(int blockId, String title, he.a_2 onAction, boolean showIcon, boolean showSubtitle, boolean selected, i1.u_2 modifier, int flags) {
      this.$blockId = blockId;
      this.$title = title;
      this.$onAction = onAction;
      this.$showIcon = showIcon;
      this.$showSubtitle = showSubtitle;
      this.$selected = selected;
      this.$modifier = modifier;
      this.$flags = flags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      w0.l_2 composer = (w0.l_2)composerArg;
      ((Number)changedArg).intValue();
      // The final argument comes from the stored flags with bit 0 forced on, passed through
      // w0.v_2.G. For example, flags 4 becomes 5 and flags 5 stays 5.
      SideSheetHelper.AvatarButton(this.$blockId, this.$title, this.$onAction, this.$showIcon, this.$showSubtitle, this.$selected, this.$modifier, composer, w0.v_2.G(this.$flags | 1));
      return sd.b0_2.a;
   }
}
