/*
 * serializer() hands out the shared UserInfoSerializer instance.
 */
package app.xtream;

public final class SeriesInfoCompanion {

	public final lh.c_2 serializer() {
		return UserInfoSerializer.INSTANCE;
	}

}
