/*
 * Runs one of fifteen small callbacks, chosen by the kind value fixed at construction, each using
 * the two captured objects and the argument passed to invoke. Some cases hand rows to a DAO's
 * adapter on an SQLite connection. Others set up effects that return a DisposeAction, record a
 * channel rating together with a message, rescale a packed size into state, or draw through a
 * painter. The rest route a channel tap, forward a search suggestion, apply a voice query, report
 * playlist progress, or encode a key/value pair's descriptors. Case 7 builds a kind-8 instance for
 * the drawing step.
 */
package app.db.queries;

import android.content.Intent;
import android.view.View;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import app.channel2.ChannelRatingUpdater;
import app.channel2.NextEpisodeViewModel;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.TmdbCache;
import com.evvatra.brariren.data.database.model.WatchHistory;

import io.ktor.http.Parameters;
import io.ktor.server.http.PushKt;
import io.ktor.server.response.ResponsePushBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Strings;
import app.pip.StreamViewModel;
import app.player2.PlayerScreenKt;
import app.playlist.PlaylistProgress;
import app.search.SearchViewModel;
import app.ui.DisposeAction;

public final class MultiActionLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind to 6, so first is later read as a State holding a Number and second as a
     * MutableState of a packed size; the first argument is not stored.
     */
    public MultiActionLambda(t0.w1_2 ignored, t.o1_2 first, MutableState second) {
        this.kind = 6;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind values 0 through 13 pick their own case, and any other value falls to the key/value
     * encoding in default.
     */
    public MultiActionLambda(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts first, second and obj to the types it expects, so a kind paired with the
        // wrong objects fails with ClassCastException.
        switch (this.kind) {
            case 0:
                TmdbCacheQueriesImpl tmdbDao = (TmdbCacheQueriesImpl) this.first;
                TmdbCache[] $itemList = (TmdbCache[]) this.second;
                androidx.sqlite.SQLiteConnection stmt = (androidx.sqlite.SQLiteConnection) obj;
                // getClass() throws NullPointerException when the connection is null, before any
                // row is handed over.
                stmt.getClass();
                // The whole array is passed in a single call together with the connection.
                tmdbDao.adapter.J(stmt, $itemList);
                return Unit.INSTANCE;
            case 1:
                WatchHistoryQueriesImpl historyDao = (WatchHistoryQueriesImpl) this.first;
                WatchHistory $item = (WatchHistory) this.second;
                androidx.sqlite.SQLiteConnection it = (androidx.sqlite.SQLiteConnection) obj;
                it.getClass();
                historyDao.insertionAdapter.I(it, $item);
                return Unit.INSTANCE;
            case 2:
                View $this_keepScreenOn = (View) this.first;
                NextEpisodeViewModel $viewModel = (NextEpisodeViewModel) this.second;
                ((DisposableEffectScope) obj).getClass();
                // The flag is set when the effect starts. The returned DisposeAction keeps this
                // view and view model for the effect's disposal.
                $this_keepScreenOn.setKeepScreenOn(true);
                return new DisposeAction($this_keepScreenOn, $viewModel, 13);
            case 3:
                return PushKt.a((String) this.first, (Parameters) this.second, (ResponsePushBuilder) obj);
            case 4:
                StreamViewModel $it = (StreamViewModel) this.first;
                NextEpisodeViewModel $viewModel2 = (NextEpisodeViewModel) this.second;
                ((DisposableEffectScope) obj).getClass();
                return new DisposeAction($it, $viewModel2, 14);
            case 5:
                NextEpisodeViewModel viewModel3 = (NextEpisodeViewModel) this.first;
                MutableState ratingMessageState = (MutableState) this.second;
                int newRating = (Integer) obj;
                // The rating change is passed to we.e0_2.z with the view model's scope, and the
                // message below is picked from newRating alone, within this same call.
                we.e0_2.z(ViewModelKt.getViewModelScope(viewModel3), null, null, new ChannelRatingUpdater(viewModel3, newRating, null, 0), 3);
                String msg;
                // 1 gives "Not for me", 2 gives "Liked", 3 gives "Loved!", and any other value,
                // such as 0 or 4, gives "Rating cleared".
                if (newRating == 1) {
                    msg = "Not for me";
                } else if (newRating != 2) {
                    msg = newRating == 3 ? "Loved!" : "Rating cleared";
                } else {
                    msg = "Liked";
                }
                PlayerScreenKt.writeText(ratingMessageState, msg);
                return Unit.INSTANCE;
            case 6:
                State density = (State) this.first;
                MutableState centerState = (MutableState) this.second;
                // Both values pack two floats: the high 32 bits and the low 32 bits.
                long size = ((o1.e_2) obj).a;
                // Both halves of the size are multiplied by the density value; for example, a size
                // of (100, 50) at scale 2 gives cx 200 and cy 100.
                float scale = ((Number) density.getValue()).floatValue();
                float cx = Float.intBitsToFloat((int) (size >> 32)) * scale;
                float cy = Float.intBitsToFloat((int) (size & 4294967295L)) * scale;
                // State is written only when either coordinate differs, so repeating the same size
                // causes no new write.
                if (Float.intBitsToFloat((int) (((o1.e_2) centerState.getValue()).a >> 32)) != cx
                        || Float.intBitsToFloat((int) (((o1.e_2) centerState.getValue()).a & 4294967295L)) != cy) {
                    // Masking cy's bits to the low 32 stops sign extension of a negative cy from
                    // overwriting cx in the high half.
                    centerState.setValue(new o1.e_2((((long) Float.floatToRawIntBits(cx)) << 32) | (((long) Float.floatToRawIntBits(cy)) & 4294967295L)));
                }
                return Unit.INSTANCE;
            case 7:
                p1.t0_2 painterNodeState = (p1.t0_2) this.first;
                t0.u1_2 painterMeasuredDimensions = (t0.u1_2) this.second;
                m1.d_2 drawScope = (m1.d_2) obj;
                // The result of painterNodeState.h for the scope's size and layout direction
                // becomes first of a kind-8 instance. That instance is wrapped in a0.s0_2 and
                // handed to drawScope.b.
                MultiActionLambda multiActionLambda = new MultiActionLambda((Object) painterNodeState.h(drawScope.c.a(), drawScope.c.getLayoutDirection(), drawScope), (Object) painterMeasuredDimensions, 8);
                a0.s0_2 drawBlock = new a0.s0_2(multiActionLambda, 23);
                return drawScope.b(drawBlock);
            case 8:
                p1.j0_2 outline = (p1.j0_2) this.first;
                t0.u1_2 colorSource = (t0.u1_2) this.second;
                // Reached from case 7, so outline is the value h produced there, drawn with
                // colorSource.a().
                p1.o0.n((r1.e_2) obj, outline, colorSource.a());
                return Unit.INSTANCE;
            case 9:
                Function1 onChannelTap = (Function1) this.first;
                j5.q_2 navigator = (j5.q_2) this.second;
                Channel it2 = (Channel) obj;
                it2.getClass();
                // The callback takes priority over the navigator; when both are null the tap does
                // nothing.
                if (onChannelTap != null) {
                    onChannelTap.invoke(it2.getId());
                } else if (navigator != null) {
                    j5.q_2.c(navigator, Strings.ChannelDetail.createRoute(it2.getId()));
                }
                return Unit.INSTANCE;
            case 10:
                Function2 onNavigate = (Function2) this.first;
                List $suggestions = (List) this.second;
                String it3 = (String) obj;
                it3.getClass();
                onNavigate.invoke($suggestions, it3);
                return Unit.INSTANCE;
            case 11:
                SearchViewModel viewModel4 = (SearchViewModel) this.first;
                MutableState query = (MutableState) this.second;
                f.a_2 it4 = (f.a_2) obj;
                it4.getClass();
                // Only a result whose c field is -1 is used; any other value leaves the query
                // untouched.
                if (it4.c == -1) {
                    Intent intent = it4.f;
                    ArrayList<String> results = intent != null ? intent.getStringArrayListExtra("android.speech.extra.RESULTS") : null;
                    // A missing or empty results list also leaves the query unchanged; otherwise
                    // only the first recognition is taken.
                    if (results != null && !results.isEmpty()) {
                        String spokenQuery = results.get(0);
                        spokenQuery.getClass();
                        // The text field state and the view model's query flow are both set to the
                        // spoken text, so they stay in step.
                        query.setValue(spokenQuery);
                        ze.r1_2 mutableStateFlow = viewModel4.queryState;
                        mutableStateFlow.getClass();
                        mutableStateFlow.l(null, spokenQuery);
                    }
                }
                return Unit.INSTANCE;
            case 12:
                SearchViewModel viewModel5 = (SearchViewModel) this.first;
                d0.z_2 state = (d0.z_2) this.second;
                ((DisposableEffectScope) obj).getClass();
                return new DisposeAction(viewModel5, state, 19);
            case 13:
                Function1 onProgress = (Function1) this.first;
                Map groupCount = (Map) this.second;
                int count = (Integer) obj;
                // Logging happens only at nonzero multiples of 10000; for example, 20000 logs and
                // 15000 does not.
                if (count % 10000 == 0 && count > 0) {
                    u3.f_2 logger = zg.a_2.a;
                    System.currentTimeMillis();
                    logger.getClass();
                    u3.f_2.a(new Object[0]);
                }
                // Progress is reported on every call whatever the count, carrying the count and
                // the group map passed through td.y_2.k0.
                onProgress.invoke(new PlaylistProgress(count, td.y_2.k0(groupCount), null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 65532));
                return Unit.INSTANCE;
            default:
                tf.b_2 key = (tf.c_2) this.first;
                tf.b_2 value = (tf.c_2) this.second;
                vf.a_2 encodeStructure = (vf.a_2) obj;
                encodeStructure.getClass();
                // The key's descriptor is passed under the name "key" before the value's under
                // "value".
                encodeStructure.a(key.getDescriptor(), "key");
                encodeStructure.a(value.getDescriptor(), "value");
                return Unit.INSTANCE;
        }
    }
}
