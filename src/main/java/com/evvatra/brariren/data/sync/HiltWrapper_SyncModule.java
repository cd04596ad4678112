package com.evvatra.brariren.data.sync;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt wrapper for SyncModule
 */
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = SyncModule.class)
public final class HiltWrapper_SyncModule {
}
