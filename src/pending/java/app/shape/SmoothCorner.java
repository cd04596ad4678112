/*
 * Computes the four control points and the arc data for one side of a smoothed corner. The radius
 * is capped at maxDistance. smoothness is read as a percentage: it widens how far the curve
 * reaches along the side and shrinks the circular arc that remains.
 */
package app.shape;

import app.log.Logger;

public final class SmoothCorner {
    public final PointRelativeToVertex bottomPoint;
    public final PointRelativeToVertex lowerMidPoint;
    public final PointRelativeToVertex topPoint;
    public final PointRelativeToVertex upperMidPoint;
    public final CategoryCount arc;

    // Computes the control points of a smoothed corner, measured from the corner vertex.
    public SmoothCorner(float radius, float maxDistance, int smoothness) {
        if (smoothness < 0) {
            Logger.n("The value for smoothness can never be negative.");
            throw null;
        }
        float min = Math.min(radius, maxDistance);
        float smoothing = smoothness / 100.0f;
        float extent = Math.min(maxDistance, (((float) 1) + smoothing) * min);
        float two = 2;
        float half = maxDistance / two;
        boolean withinHalf = min <= half;
        // overflow runs from just above 0, when min is barely over half of maxDistance, to 1 when
        // min equals maxDistance. At 1, alpha is 0 and arcAngle is 90 degrees whatever the
        // smoothness, so there is no room left to smooth.
        float overflow = (min - half) / half;
        float alpha = (float) (withinHalf ? Math.toRadians(45.0d * smoothing) : Math.toRadians(((double) smoothing) * 45.0d * (((float) 1) - overflow)));
        float arcAngle = (float) (withinHalf ? Math.toRadians(((double) 1 - smoothing) * 90.0d) : Math.toRadians((((float) 1) - (smoothing * (((float) 1) - overflow))) * 90.0d));
        float beta = (float) ((Math.toRadians(90.0d) - arcAngle) / two);
        float tangentLength = ((float) Math.tan(((double) beta) / two)) * min;
        float cornerOffset = ((float) Math.cos((double) alpha)) * tangentLength;
        float sideOffset = ((float) Math.tan((double) alpha)) * cornerOffset;
        // Worked case: radius 10, maxDistance 40 and smoothness 0 give min 10, extent 10, arcAngle
        // 90 degrees, beta 0 and cornerOffset 0. segment is then (10 − 10·sin45°·√2)/3 = 0, so all
        // four points sit 10 from the vertex and the corner is a plain quarter circle.
        float segment = ((extent - ((float) (((float) Math.sin(arcAngle / two)) * min * Math.sqrt(2.0d)))) - (((float) 1) + ((float) Math.tan((double) alpha))) * cornerOffset) / 3;
        this.topPoint = new PointRelativeToVertex(Math.min(extent, maxDistance), 0.0f);
        this.upperMidPoint = new PointRelativeToVertex(this.topPoint.distanceToFurthestSide - (segment * two), 0.0f);
        this.lowerMidPoint = new PointRelativeToVertex(this.upperMidPoint.distanceToFurthestSide - segment, 0.0f);
        this.bottomPoint = new PointRelativeToVertex(this.lowerMidPoint.distanceToFurthestSide - cornerOffset, sideOffset);
        this.arc = new CategoryCount(min, beta, arcAngle);
    }
}
