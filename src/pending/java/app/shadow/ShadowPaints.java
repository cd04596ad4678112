/*
 * Holds colors, a path and paints for drawing shadows, plus shared gradient stop and color arrays.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import u3.b_2;

public final class ShadowPaints {

	// Black with alpha 68, 20 and 0.
	public final int darkShadowColor = b_2.e(0xFF000000, 68);
	public final int midShadowColor = b_2.e(0xFF000000, 20);
	public final int lightShadowColor = b_2.e(0xFF000000, 0);

	public final Path shadowPath = new Path();

	public final Paint clearPaint = new Paint();

	public final Paint shadowPaint = new Paint();

	public final Paint blurPaint;

	public final Paint fillPaint;

	public static final float[] edgeStops;
	public static final int[] edgeColors;

	public static final float[] cornerStops;
	public static final int[] cornerColors;

	static {
		// The color arrays start zero-filled and are sized to match the three edge stops and the
		// four corner stops.
		edgeColors = new int[3];
		edgeStops = new float[]{0.0f, 0.5f, 1.0f};
		cornerColors = new int[4];
		cornerStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
	}

	{
		// This block runs after the field initializers above it, so darkShadowColor is already
		// set. fillPaint copies the dither flag and fill style of blurPaint.
		shadowPaint.setColor(darkShadowColor);
		clearPaint.setColor(0x00000000);

		blurPaint = new Paint(Paint.DITHER_FLAG);
		blurPaint.setStyle(Paint.Style.FILL);
		fillPaint = new Paint(blurPaint);
	}

}
