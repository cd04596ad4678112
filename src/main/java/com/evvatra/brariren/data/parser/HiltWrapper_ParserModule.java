/*
 * Installs ParserModule into Hilt's SingletonComponent so its bindings are application-scoped; the
 * class declares nothing.
 */
package com.evvatra.brariren.data.parser;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ParserModule.class
)
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_ParserModule {
}
