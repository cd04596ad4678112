/*
 * Returns the shared XtreamSerialSerializer instance as this companion's serializer.
 */
package xtream;

import tf.KSerializer;

public final class AltInfoCompanion {
	public final KSerializer serializer() {
		return XtreamSerialSerializer.INSTANCE;
	}
}
