/*
 * Installs RepositoryModule's bindings into Hilt's SingletonComponent so they are
 * application-scoped; the class body is empty.
 */
package com.evvatra.brariren.data.repository;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = RepositoryModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_RepositoryModule {
}
