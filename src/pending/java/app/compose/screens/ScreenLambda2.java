/*
 * One class holds three bodies, selected by screenIndex, and casts its single state field to suit
 * each. Mode 0 shows the update dialog from a VersionInfo state. Mode 1 shows the EPG sources
 * panel for a HomeViewModel. Any other value is not UI at all: it builds a Flow of playlist
 * categories from its four arguments.
 */
package app.compose.screens;

import api.VersionInfo;
import app.data.store.Catalog;
import collections.EmptyList;
import coroutines.Dispatchers;
import flow.FlowFactory;
import functions.ComposableFunction4;
import lang.Unit;
import playlist.PlaylistViewModel;
import app.home3.EpgSettingsContent;
import app.playlist.CategoryFlow;
import app.playlist.PlaylistRepository;
import runtime.Composer;
import runtime.MutableState;
import settings.HomeViewModel;
import streams.ListFlow;
import update.UpdateDialog;

public final class ScreenLambda2 implements ComposableFunction4 {
    public final int screenIndex;
    public final Object state;

    public ScreenLambda2(Object obj, int screenIndex) {
        this.screenIndex = screenIndex;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        MutableState mutableState;
        switch (this.screenIndex) {
            case 0:
                mutableState = (MutableState) this.state;
                Composer composer = (Composer) p3;
                VersionInfo versionInfo = (VersionInfo) mutableState.getValue();
                // A missing VersionInfo or missing field becomes an empty string, so UpdateDialog
                // always receives non-null text.
                String str = versionInfo != null ? versionInfo.currentVersion : null;
                if (str == null) {
                    str = "";
                }
                String str2 = versionInfo != null ? versionInfo.latestVersion : null;
                if (str2 == null) {
                    str2 = "";
                }
                String str3 = versionInfo != null ? versionInfo.updateUrl : null;
                UpdateDialog.show(str, str2, str3 == null ? "" : str3, null, composer, 0);
                break;
            case 1:
                HomeViewModel homeViewModel = (HomeViewModel) this.state;
                Composer composer2 = (Composer) p3;
                EpgSettingsContent.EpgSourcesPanel(homeViewModel, composer2, 8);
                break;
            default:
                PlaylistViewModel playlistViewModel = (PlaylistViewModel) this.state;
                // Here p1 is the URL that is observed, p2 a string passed to CategoryFlow, p3 the
                // Catalog and p4 a Boolean flag.
                String str4 = (String) p1;
                String str5 = (String) p2;
                Catalog catalog = (Catalog) p3;
                boolean booleanValue = ((Boolean) p4).booleanValue();
                // The MIXED catalog returns a ListFlow over the empty list at once, without
                // touching the repository.
                if (catalog == Catalog.MIXED) {
                    return new ListFlow(EmptyList.instance, 6);
                }
                PlaylistRepository playlistRepository = (PlaylistRepository) playlistViewModel.database;
                // getClass() throws NullPointerException if the repository is null, before any
                // flow is built.
                playlistRepository.getClass();
                // Rows observed by URL are transformed through CategoryFlow, and flowOn moves the
                // upstream work onto the io dispatcher.
                return FlowFactory.flowOn(FlowFactory.transform(playlistRepository.playlistDao.observeByUrl(str4), new CategoryFlow(null, playlistRepository, str5, booleanValue)), Dispatchers.io);
        }
        return Unit.INSTANCE;
    }
}
