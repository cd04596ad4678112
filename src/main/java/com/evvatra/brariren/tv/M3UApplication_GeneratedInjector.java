/*
 * Hilt entry point in the application-wide SingletonComponent that exposes one member-injection
 * method for M3UApplication.
 */
package com.evvatra.brariren.tv;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = M3UApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface M3UApplication_GeneratedInjector {
  /**
   * Fills the given application object's injectable members from singleton-scoped bindings.
   */
  void injectM3UApplication(M3UApplication m3UApplication);
}
