package app.util;

import shape.ChannelIcons;

public final class ArcPathFunction extends ChannelIcons {
  @Override
  public final void applyCurve(
          PathBuilder pathBuilder,
          float path4,
          float xPosition) {
    // Start at the first edge of the cut.
    float width = xPosition * path4;
    float startAngle = 180f;
    float sweepAngle = 90f;
    pathBuilder.arcTo(width, startAngle, sweepAngle);

    // Cut straight across to the second edge.
    float endAngle = 0f;
    // sin(90°) is 1 and sin(0°) is 0. So with xPosition 2 and path4 10, the line goes to (20, 0).
    double xFactor = Math.sin(Math.toRadians(sweepAngle));
    double yFactor = Math.sin(Math.toRadians(endAngle));
    float lineX = (float) (xFactor * xPosition * path4);
    float lineY = (float) (yFactor * xPosition * path4);
    pathBuilder.lineTo(lineX, lineY);
  }
}
