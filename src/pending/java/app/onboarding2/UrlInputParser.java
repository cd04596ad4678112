package app.onboarding2;

import app.slots.MutableState;
import app.xtream.XtreamInput;
import app.xtream.XtreamUrls;
import continuations.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;
import functions.Function2;
import lang.ResultKt;
import lang.Unit;
import scopes.CoroutineScope;
import text.StringReplaceKt;
import text.StringUtils;

public final class UrlInputParser extends SuspendLambda implements Function2 {
    public final MutableState urlState;
    public final MutableState playlistState;
    public final MutableState errorState;
    public final String fallbackUrl;
    public final String xtreamStep;
    public final String manifestStep;
    public final String directStep;

    public UrlInputParser(String fallbackUrl, String xtreamStep, String manifestStep, String directStep, MutableState urlState, MutableState playlistState, MutableState errorState, Continuation continuation) {
        super(2, continuation);
        this.fallbackUrl = fallbackUrl;
        this.xtreamStep = xtreamStep;
        this.manifestStep = manifestStep;
        this.directStep = directStep;
        this.urlState = urlState;
        this.playlistState = playlistState;
        this.errorState = errorState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UrlInputParser(this.fallbackUrl, this.xtreamStep, this.manifestStep, this.directStep, this.urlState, this.playlistState, this.errorState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlInputParser) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Classifies the entered URL and sets either the detected playlist or an error message.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The trimmed copy is what gets classified. The state itself keeps the text as typed.
        String strObj = StringUtils.trim((String) this.urlState.getValue()).toString();
        String str = this.directStep;
        String str2 = this.xtreamStep;
        String str3 = this.fallbackUrl;
        // Blank input is not an error: both outputs are cleared.
        if (StringUtils.isBlank(strObj)) {
            this.playlistState.setValue(null);
            this.errorState.setValue(null);
        } else {
            MutableState mutableState = this.playlistState;
            MutableState mutableState2 = this.errorState;
            if (!StringReplaceKt.startsWith(strObj, "http://", true) && !StringReplaceKt.startsWith(strObj, "https://", true)) {
                if (StringUtils.contains(strObj, "://", false)) {
                    mutableState.setValue(null);
                    mutableState2.setValue(str3);
                    return Unit.INSTANCE;
                } else if (StringUtils.containsChar(strObj, '.') && !StringUtils.containsChar(strObj, ' ')) {
                    strObj = "http://".concat(strObj);
                }
            }
            // The M3U markers are tested first, so a get.php link that also has username= and
            // password= is stored as a plain playlist and is not parsed as Xtream.
            if (StringUtils.contains(strObj, "get.php", true) || StringUtils.contains(strObj, "type=m3u", true) || StringReplaceKt.endsWith(strObj, ".m3u", true) || StringReplaceKt.endsWith(strObj, ".m3u8", true) || StringUtils.contains(strObj, "/playlist.m3u", true)) {
                // https links are passed through stripScheme before being stored, while http links
                // are kept as they are.
                if (StringReplaceKt.startsWith(strObj, "https://", true)) {
                    strObj = StringReplaceKt.stripScheme(strObj);
                }
                mutableState.setValue(new DetectedPlaylistInfo(strObj));
                mutableState2.setValue(null);
            } else if (StringUtils.contains(strObj, "username=", true) && StringUtils.contains(strObj, "password=", true)) {
                XtreamInput xtreamInputParse = XtreamUrls.parse(strObj);
                // A null from XtreamUrls.parse leads to the xtreamStep message instead of a
                // playlist.
                if (xtreamInputParse != null) {
                    mutableState.setValue(new DetectedPlaylistInfo(LinkType.XTREAM_LINK, strObj, xtreamInputParse.basicUrl, xtreamInputParse.username, xtreamInputParse.password));
                    mutableState2.setValue(null);
                } else {
                    mutableState.setValue(null);
                    mutableState2.setValue(str2);
                }
            } else if (StringUtils.contains(strObj, "manifest.json", true)) {
                mutableState.setValue(null);
                mutableState2.setValue(this.manifestStep);
            } else if (StringReplaceKt.startsWith(strObj, "http://", true) || StringReplaceKt.startsWith(strObj, "https://", true)) {
                mutableState.setValue(new DetectedPlaylistInfo(strObj));
                mutableState2.setValue(null);
            } else {
                // Reached by input with no scheme that was not prefixed either, for example "my
                // list", which contains a space and no dot.
                mutableState.setValue(null);
                mutableState2.setValue(str);
            }
        }
        return Unit.INSTANCE;
    }
}
