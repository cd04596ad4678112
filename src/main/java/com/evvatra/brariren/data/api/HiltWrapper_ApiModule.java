/*
 * Tells Hilt to install ApiModule's bindings in the application-wide SingletonComponent; the class
 * body is empty.
 */
package com.evvatra.brariren.data.api;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ApiModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_ApiModule {
}
