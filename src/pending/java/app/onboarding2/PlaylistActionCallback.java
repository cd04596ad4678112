/*
 * Reads a PlaylistInfo from valueState and acts on its LinkType. It either submits server,
 * username and password to onSubmit, or passes the label "Playlist" and the URL to
 * onPlaylistAction. The LinkType is turned into a case number through SwitchMappings. The two
 * modes differ only for a type whose table entry is 0: mode 0 sends its URL, and the other mode
 * does nothing.
 */
package app.onboarding2;

import app.common.Action;
import app.common.ComposableFunction;
import app.slots.SettableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaylistActionCallback implements Action {
    public final int mode;
    public final ComposableFunction onSubmit;
    public final SettableValue valueState;
    public final Function2 onPlaylistAction;

    public PlaylistActionCallback(ComposableFunction onSubmit, SettableValue valueState, Function2 onPlaylistAction, int mode) {
        this.mode = mode;
        this.onSubmit = onSubmit;
        this.valueState = valueState;
        this.onPlaylistAction = onPlaylistAction;
    }

    @Override // app.common.Action
    public final Object invoke() {
        LinkType linkType;
        int i;
        Function2 playlistAction = this.onPlaylistAction;
        switch (this.mode) {
            case 0:
                // valueState must hold a PlaylistInfo or null. A null value gives no LinkType, so
                // the case number becomes -1.
                PlaylistInfo playlistInfo = (PlaylistInfo) this.valueState.getValue();
                if (playlistInfo != null) {
                    linkType = playlistInfo.type;
                } else {
                    linkType = null;
                }
                if (linkType == null) {
                    i = -1;
                } else {
                    i = SwitchMappings.$SwitchMap$app$onboarding2$LinkType[linkType.ordinal()];
                }
                // Case -1 only arises from a null PlaylistInfo or type. Returning here means the
                // field reads below never see a null playlistInfo.
                if (i == -1) {
                    return Unit.INSTANCE;
                }
                // Through SwitchMappings, LinkType ordinals 1 and 2 map to cases 1 and 3 and take
                // the credential path. Ordinal 0 maps to case 2 and falls to the URL path, as
                // would any ordinal with no mapping (0).
                if (i != 3 && i != 1) {
                    String url = playlistInfo.url;
                    // A null URL means nothing is called at all.
                    if (url != null) {
                        playlistAction.invoke("Playlist", url);
                    }
                } else {
                    String server = playlistInfo.server;
                    // Null credentials are replaced with "", so onSubmit always receives three
                    // non-null strings.
                    if (server == null) {
                        server = "";
                    }
                    String username = playlistInfo.username;
                    if (username == null) {
                        username = "";
                    }
                    String password = playlistInfo.password;
                    if (password == null) {
                        password = "";
                    }
                    this.onSubmit.invoke(server, username, password);
                }
                return Unit.INSTANCE;
            default:
                PlaylistInfo playlistInfo2 = (PlaylistInfo) this.valueState.getValue();
                if (playlistInfo2 != null) {
                    linkType = playlistInfo2.type;
                } else {
                    linkType = null;
                }
                if (linkType == null) {
                    i = -1;
                } else {
                    i = SwitchMappings.$SwitchMap$app$onboarding2$LinkType[linkType.ordinal()];
                }
                // Case 1 skips this block and falls through to the credential code below, sharing
                // it with case 3.
                if (i != 1) {
                    if (i == 2) {
                        String url2 = playlistInfo2.url;
                        if (url2 != null) {
                            playlistAction.invoke("Playlist", url2);
                        }
                        return Unit.INSTANCE;
                    }
                    if (i != 3) {
                        // Cases -1 and 0 stop here. Reaching the code below therefore implies case
                        // 1 or 3, where playlistInfo2 and its type are non-null.
                        return Unit.INSTANCE;
                    }
                }
                String server2 = playlistInfo2.server;
                if (server2 == null) {
                    server2 = "";
                }
                String username2 = playlistInfo2.username;
                if (username2 == null) {
                    username2 = "";
                }
                String password2 = playlistInfo2.password;
                if (password2 == null) {
                    password2 = "";
                }
                this.onSubmit.invoke(server2, username2, password2);
                return Unit.INSTANCE;
        }
    }
}
