/*
 * Registers DatabaseModule with Hilt's SingletonComponent, so its bindings live for the whole
 * application; the class has no members.
 */
package com.evvatra.brariren.data.database;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DatabaseModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_DatabaseModule {
}
