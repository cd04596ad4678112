/*
 * Immutable pair of distances that places one point of a rounded corner relative to the corner's
 * vertex; SmoothCorner builds its four control points from it.
 */
package app.shape;

public final class PointRelativeToVertex {
    public final float distanceToFurthestSide;
    public final float distanceToClosestSide;

    public PointRelativeToVertex(float distanceToFurthestSide, float distanceToClosestSide) {
        this.distanceToFurthestSide = distanceToFurthestSide;
        this.distanceToClosestSide = distanceToClosestSide;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointRelativeToVertex)) {
            return false;
        }
        PointRelativeToVertex pointRelativeToVertex = (PointRelativeToVertex) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, which == would not.
        return Float.compare(this.distanceToFurthestSide, pointRelativeToVertex.distanceToFurthestSide) == 0 && Float.compare(this.distanceToClosestSide, pointRelativeToVertex.distanceToClosestSide) == 0;
    }

    public final int hashCode() {
        // Float.hashCode uses the same bit view as Float.compare, so equal objects always hash
        // alike; the furthest-side distance is weighted by 31.
        return Float.hashCode(this.distanceToClosestSide) + (Float.hashCode(this.distanceToFurthestSide) * 31);
    }

    public final String toString() {
        return "PointRelativeToVertex(distanceToFurthestSide=" + this.distanceToFurthestSide + ", distanceToClosestSide=" + this.distanceToClosestSide + ")";
    }
}
