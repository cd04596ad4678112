/*
 * serializer() returns the shared XtreamSeriesDetailSerializer instance.
 */
package app.xtream;

public final class InfoCompanion {

	public final lh.c_2 serializer() {
		return XtreamSeriesDetailSerializer.INSTANCE;
	}

}
