/*
 * serializer() returns the shared XtreamSeriesInfoSerializer instance.
 */
package app.xtream;

public final class XtreamSeriesInfoCompanion {

	public final lh.c_2 serializer() {
		return XtreamSeriesInfoSerializer.INSTANCE;
	}

}
