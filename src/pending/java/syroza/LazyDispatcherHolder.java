/*
 * Holds one shared r_2, built from an x0_2 with argument 4, created when the class first loads.
 */
package syroza;

import mf.r_2;

import app.player2.x0_2;

public abstract class LazyDispatcherHolder {
  public static final r_2 lazyDispatcher = new r_2(new x0_2(4));
}
