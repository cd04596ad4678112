package xtream;

import tf.KSerializer;

/**
 * Hands out the shared ServerInfoSerializer instance.
 */
public final class ServerInfoCompanion {
	public final KSerializer serializer() {
		return ServerInfoSerializer.INSTANCE;
	}
}
