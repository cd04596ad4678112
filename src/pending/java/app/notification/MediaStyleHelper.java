/*
 * Thin static wrappers around Notification.MediaStyle and Notification.Builder that create a media
 * style, fill it in and attach it to a builder. populateMediaStyle skips each setting whose
 * argument is null and returns the same style instance it was given.
 */
package app.notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$Token;

/*
 * MediaStyle notification creation helper class.
 */
public abstract class MediaStyleHelper {
  public static Notification.MediaStyle createMediaStyle() {
    return new Notification.MediaStyle();
  }

  public static Notification.MediaStyle populateMediaStyle(
      Notification.MediaStyle mediaStyle, int[] actionsInCompactView, MediaSessionCompat$Token token) {
    if (actionsInCompactView != null) {
      setShowActionsInCompactView(mediaStyle, actionsInCompactView);
    }
    if (token != null) {
      // The compat token's f field is cast to the platform MediaSession.Token; any other object
      // type there throws ClassCastException.
      setMediaSession(mediaStyle, (MediaSession.Token) token.f);
    }
    return mediaStyle;
  }

  public static void setMediaSession(
      Notification.MediaStyle mediaStyle, MediaSession.Token token) {
    mediaStyle.setMediaSession(token);
  }

  public static void setStyleOnBuilder(Notification.Builder builder, Notification.MediaStyle mediaStyle) {
    builder.setStyle(mediaStyle);
  }

  public static void setShowActionsInCompactView(Notification.MediaStyle mediaStyle, int... actions) {
    mediaStyle.setShowActionsInCompactView(actions);
  }
}
