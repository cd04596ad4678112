/*
 * Empty Hilt wrapper installed in the singleton component, tied through its annotation to
 * ProfilePhotoModule as the originating element.
 */
package com.evvatra.brariren.data.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ProfilePhotoModule.class
)
public final class HiltWrapper_ProfilePhotoModule {
}
