/*
 * Returns the shared UserInfoSerializer instance as this companion's serializer.
 */
package xtream;

import tf.KSerializer;

public final class ExtraInfoCompanion {
	public final KSerializer serializer() {
		return UserInfoSerializer.INSTANCE;
	}
}
