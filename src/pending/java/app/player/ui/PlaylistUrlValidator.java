/*
 * create builds a fresh instance with the same three states and the same id. invoke runs that
 * copy's invokeSuspend immediately and always returns Unit, and no branch of invokeSuspend
 * suspends. Id 0 sets input to false and writes PlayerPage.PLAYING into $errorState when both
 * input and result are true. Id 2 writes true into $errorState when either of them is true. Id 1
 * classifies the URL text held in $inputState, writes a DetectedPlaylistInfo or null into
 * $resultState, and writes a message or null into $errorState. Because of this, the type of the
 * value each field holds depends on id.
 */
package app.player.ui;

import he.Function2;
import app.onboarding2.DetectedPlaylistInfo;
import app.onboarding2.PlaylistType;
import xtream.XtreamRequest;
import xtream.XtreamUrls;
import sd.Unit;
import w0.MutableState;
import we.CoroutineScope;
import app.coroutines.Continuation;
import zd.SuspendLambda;

/** Coroutine body shared by three effects; kind 1 detects the playlist type from the entered URL. */
public final class PlaylistUrlValidator extends SuspendLambda implements Function2 {
    public final MutableState $errorState;
    public final MutableState $inputState;
    public final MutableState $resultState;
    public final int id;

    public PlaylistUrlValidator(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation, int i) {
        super(2, continuation);
        this.id = i;
        $inputState = mutableState;
        $resultState = mutableState2;
        $errorState = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every branch keeps the same id, so a created copy always runs the same job as the
        // instance that created it.
        switch (this.id) {
            case 0:
                return new PlaylistUrlValidator($inputState, $resultState, $errorState, continuation, 0);
            case 1:
                return new PlaylistUrlValidator($inputState, $resultState, $errorState, continuation, 1);
            default:
                return new PlaylistUrlValidator($inputState, $resultState, $errorState, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (id) {
            case 0:
                ((PlaylistUrlValidator) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            case 1:
                ((PlaylistUrlValidator) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            default:
                ((PlaylistUrlValidator) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        PlaylistType type;
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState4 = $errorState;
        MutableState mutableState5 = $resultState;
        MutableState mutableState6 = $inputState;
        switch (id) {
            case 0:
                j5.q0.T(object);
                TriangleShape placeholderState = DetailsScreenKt.placeholderState;
                if (((Boolean) mutableState6.getValue()).booleanValue() && ((Boolean) mutableState5.getValue()).booleanValue()) {
                    mutableState6.setValue(Boolean.FALSE);
                    mutableState4.setValue(PlayerPage.PLAYING);
                }
                return unit;
            case 1:
                j5.q0.T(object);
                // The input text is passed through te.s_2.A1, and every check below uses that
                // result instead of the raw input.
                String strTrim = te.s_2.A1((String) mutableState6.getValue()).toString();

                String url = strTrim;
                // When S0 holds for the text, both the result and the error are cleared and
                // classification stops.
                if (te.s_2.S0(url)) {
                    mutableState5.setValue(null);
                    mutableState4.setValue(null);
                    return unit;
                }
                // The checks run in a fixed order and the first one that matches returns. The
                // playlist-file markers are tested first, so a URL that matches any of them never
                // reaches the username/password branch below.
                if (te.s_2.E0(url, "get.php", true) || te.s_2.E0(url, "type=m3u", true) || te.y_2.r0(url, ".m3u", true) || te.y_2.r0(url, ".m3u8", true) || te.s_2.E0(url, "/playlist.m3u", true)) {
                    if (te.y_2.A0(url, "https://", true)) {
                        url = te.y_2.y0(url);
                    }
                    mutableState5.setValue(new DetectedPlaylistInfo(url));
                    mutableState4.setValue(null);
                    return unit;
                }
                if (te.s_2.E0(url, "username=", true) && te.s_2.E0(url, "password=", true)) {
                    // If parseCredentials returns null, the result is cleared and a fixed error
                    // message is set. Otherwise the parsed server, username and password go into
                    // an XTREAM_LINK result together with the full url.
                    XtreamRequest xtreamRequestD = XtreamUrls.parseCredentials(url);
                    if (xtreamRequestD != null) {
                        String str = xtreamRequestD.server;
                        String str2 = xtreamRequestD.username;
                        String str3 = xtreamRequestD.password;
                        type = PlaylistType.XTREAM_LINK;
                        mutableState5.setValue(new DetectedPlaylistInfo(type, url, str, str2, str3));
                        mutableState4.setValue(null);
                    } else {
                        mutableState5.setValue(null);
                        mutableState4.setValue("Could not parse Xtream credentials from URL");
                    }
                    return unit;
                }
                // A URL that reaches this point with manifest.json gets no result and a fixed
                // unsupported-format message.
                if (te.s_2.E0(url, "manifest.json", true)) {
                    mutableState5.setValue(null);
                    mutableState4.setValue("This format is not supported. Please contact your provider.");
                    return unit;
                }
                // These prefix checks pass false as the third argument, while the https check
                // above passes true.
                if (te.y_2.A0(url, "http://", false) || te.y_2.A0(url, "https://", false)) {
                    mutableState5.setValue(new DetectedPlaylistInfo(url));
                    mutableState4.setValue(null);
                    return unit;
                }
                // Text that matched none of the checks leaves both the result and the error null,
                // the same outcome as empty input.
                mutableState5.setValue(null);
                mutableState4.setValue(null);
                return unit;
            default:
                j5.q0.T(object);
                // Unlike id 0, this id does not change either input. It only sets $errorState to
                // true when at least one of them is true.
                if (((Boolean) mutableState6.getValue()).booleanValue() || ((Boolean) mutableState5.getValue()).booleanValue()) {
                    mutableState4.setValue(Boolean.TRUE);
                }
                return unit;
        }
    }
}
