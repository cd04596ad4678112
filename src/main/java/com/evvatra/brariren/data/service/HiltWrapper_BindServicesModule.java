/*
 * Installs BindServicesModule's bindings into Hilt's SingletonComponent, giving them application
 * lifetime; the class itself is empty.
 */
package com.evvatra.brariren.data.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BindServicesModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_BindServicesModule {
}
