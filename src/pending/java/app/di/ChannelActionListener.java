/*
 * Turns one argument p into a call involving navigator, with id choosing which PlaylistType
 * constant formats p and how the result is handed over. The id is fixed at construction, so each
 * instance always takes the same branch of invoke. p is passed through unchanged except in cases
 * 3, 6 and the default, which read a Channel's id first. Each branch that completes returns
 * mf.d0_2.a.
 */
package app.di;

import com.evvatra.brariren.data.database.model.Channel;

import app.playlist.model.PlaylistType;
import app.ui.channels.StateActionLambda;

public final class ChannelActionListener implements ag.k {
  /**
   * Ids above 15 or below 0 fall to the default branch, which requires p to be a Channel.
   */
  public final int id;

  public final i5.b0_2 navigator;

  public ChannelActionListener(i5.b0_2 navigator, int id) {
    this.id = id;
    this.navigator = navigator;
  }

  @Override
  public final Object invoke(Object p) {
    switch (id) {
      case 0:
        // Unlike the other branches, the formatted Upgrade value goes to navigator.b together with
        // a StateActionLambda built with 16, rather than to i5.n_2.c.
        navigator.b(PlaylistType.Upgrade.format(new Object[] {p}), new StateActionLambda(16));
        break;

      case 1:
        i5.n_2.c(navigator, PlaylistType.SeriesDetail.format(new Object[] {p}));
        break;

      case 2:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 3:
        // p must be a Channel here: another type throws ClassCastException and null throws
        // NullPointerException before navigator is touched; only its id is formatted.
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {((Channel) p).getId()}));
        break;

      case 4:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 5:
        i5.n_2.c(navigator, PlaylistType.BrowseGrid.format(new Object[] {p}));
        break;

      case 6:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {((Channel) p).getId()}));
        break;

      case 7:
        // Runs before the SeriesDetail value is passed on, so navigator receives this call first.
        navigator.e();
        i5.n_2.c(navigator, PlaylistType.SeriesDetail.format(new Object[] {p}));
        break;

      case 8:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 9:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 10:
        i5.n_2.c(navigator, PlaylistType.BrowseGrid.format(new Object[] {p}));
        break;

      case 11:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 12:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 13:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 14:
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {p}));
        break;

      case 15:
        i5.n_2.c(navigator, PlaylistType.BrowseGrid.format(new Object[] {p}));
        break;

      default:
        // Same Channel requirement as cases 3 and 6, applied to every id without its own case.
        i5.n_2.c(navigator, PlaylistType.ChannelDetail.format(new Object[] {((Channel) p).getId()}));
        break;}

    // Identical for every branch, so callers cannot tell from the result which id ran.
    return mf.d0_2.a;
  }
}
