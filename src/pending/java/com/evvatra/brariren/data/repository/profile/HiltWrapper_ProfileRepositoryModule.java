/*
 * Tells Hilt to install ProfileRepositoryModule into SingletonComponent, making its bindings
 * application-wide; the class has no members.
 */
package com.evvatra.brariren.data.repository.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ProfileRepositoryModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_ProfileRepositoryModule {
}
