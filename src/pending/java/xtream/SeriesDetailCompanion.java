/*
 * Returns the shared SeriesDetailSerializer instance as this companion's serializer.
 */
package xtream;

import tf.KSerializer;

public final class SeriesDetailCompanion {
	public final KSerializer serializer() {
		return SeriesDetailSerializer.INSTANCE;
	}
}
