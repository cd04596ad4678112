/*
 * Hilt entry point installed in ActivityComponent that exposes one member-injection method for
 * MainActivity.
 */
package com.evvatra.brariren.tv;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the given activity's injectable members from bindings visible to that activity's
   * component.
   */
  void injectMainActivity(MainActivity mainActivity);
}
