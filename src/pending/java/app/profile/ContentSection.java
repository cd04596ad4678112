/*
 * Holds the fifteen arguments of one HomeScreenKt.HomeScreen call and replays that call from
 * invoke with the composer passed in. invoke forwards the fields in declaration order, then the
 * composer, then a fixed final argument.
 */
package app.profile;

import app.pip.StreamViewModel;

public final class ContentSection implements he.p_2 {
   public final he.l_2 $header;
   public final he.l_2 $body;
   public final he.l_2 $footer;
   public final he.q_2 $onClick;
   public final he.l_2 $placeholder;
   public final boolean $enabled;
   public final he.a_2 $leading;
   public final he.a_2 $trailing;
   public final he.a_2 $onLongPress;
   public final he.a_2 $onDrag;
   public final he.a_2 $onDrop;
   public final he.a_2 $onSwipe;
   public final StreamViewModel $layout;
   public final n1.r_2 $modifier;
   public final EpgViewModel $state;

   /**
    * Stores each argument in the field of the same name, in declaration order, with no checks on
    * null callbacks or view models.
    */
   public ContentSection(he.l_2 header, he.l_2 body, he.l_2 footer, he.q_2 onClick, he.l_2 placeholder, boolean enabled, he.a_2 leading, he.a_2 trailing, he.a_2 onLongPress, he.a_2 onDrag, he.a_2 onDrop, he.a_2 onSwipe, StreamViewModel layout, n1.r_2 modifier, EpgViewModel state, int flags) {
      this.$header = header;
      this.$body = body;
      this.$footer = footer;
      this.$onClick = onClick;
      this.$placeholder = placeholder;
      this.$enabled = enabled;
      this.$leading = leading;
      this.$trailing = trailing;
      this.$onLongPress = onLongPress;
      this.$onDrag = onDrag;
      this.$onDrop = onDrop;
      this.$onSwipe = onSwipe;
      this.$layout = layout;
      this.$modifier = modifier;
      this.$state = state;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      w0.l_2 composer = (w0.l_2)composerArg;
      ((Number)changedArg).intValue();
      // The final argument is always built from the constant 1572865, not from changedArg or any
      // stored value, so every replay passes the same number.
      int changed = w0.v_2.G(1572865);
      // The order of arguments must match HomeScreen's parameter list exactly, because several
      // neighbouring fields share types and a swap would still compile.
      HomeScreenKt.HomeScreen(this.$header, this.$body, this.$footer, this.$onClick, this.$placeholder, this.$enabled, this.$leading, this.$trailing, this.$onLongPress, this.$onDrag, this.$onDrop, this.$onSwipe, this.$layout, this.$modifier, this.$state, composer, changed);
      return sd.b0_2.a;
   }
}
