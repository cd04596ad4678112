/*
 * Marks MessagerEntryPoint as a Hilt entry point on SingletonComponent, so code outside injection
 * can reach its methods through the application component.
 */
package com.evvatra.brariren.data.service;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = MessagerEntryPoint.class
)
@EntryPoint
@InstallIn({SingletonComponent.class})
public interface HiltWrapper_MessagerEntryPoint extends MessagerEntryPoint {
}
