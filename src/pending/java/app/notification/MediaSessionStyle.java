/*
 * Notification style that builds a platform MediaStyle on the underlying Notification.Builder held
 * by the compat builder, adding the compact-view action indices and the session token only when
 * they are set. On API 34 and above the style is first passed through the remote-playback setter
 * with null, 0, null and false. Both content-view methods return null, so no custom RemoteViews
 * are supplied.
 */
package app.notification;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.widget.RemoteViews;

import androidx.core.app.g0_2;
import androidx.core.app.j0_2;

public final class MediaSessionStyle extends g0_2 {
  public MediaSessionCompat$Token mediaSessionToken;

  public int[] compactActionIndices;

  @Override
  public final void apply(androidx.core.app.j builder) {
    if (Build.VERSION.SDK_INT >= 34) {
      // The cast assumes the builder is a j0_2; any other j implementation throws
      // ClassCastException here.
      Notification.Builder notificationBuilder = ((j0_2) builder).b;
      Notification.MediaStyle mediaStyle =
              MediaStyleApi34.setRemotePlaybackInfo(MediaStyleHelper.createMediaStyle(), null, 0, null, false);
      Notification.MediaStyle populatedMediaStyle =
              MediaStyleHelper.populateMediaStyle(mediaStyle, compactActionIndices, mediaSessionToken);
      MediaStyleHelper.setStyleOnBuilder(notificationBuilder, populatedMediaStyle);
    } else {
      Notification.Builder notificationBuilder = ((j0_2) builder).b;
      Notification.MediaStyle mediaStyle = MediaStyleHelper.createMediaStyle();
      Notification.MediaStyle populatedMediaStyle =
              MediaStyleHelper.populateMediaStyle(mediaStyle, compactActionIndices, mediaSessionToken);
      MediaStyleHelper.setStyleOnBuilder(notificationBuilder, populatedMediaStyle);
    }
  }

  @Override
  public final RemoteViews makeBigContentView(androidx.core.app.j builder) {
    return null;
  }

  @Override
  public final RemoteViews makeContentView(androidx.core.app.j builder) {
    return null;
  }
}
