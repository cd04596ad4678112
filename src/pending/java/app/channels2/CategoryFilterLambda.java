/*
 * Four three-argument suspend lambdas share one class, and variant chooses among them. Variant 0
 * collects tags from ErrorState entries tagged "subscription". Variant 1 looks for a guide URL
 * among playlists that are not in a set of URLs. Variant 2 maps each playlist to whether its URL
 * is in a selected playlist's EPG URL list. Variant 3 packs an EntitlementStatus into an attribute
 * map and pairs it with a string. invoke builds a fresh instance of the same variant, stores the
 * first two arguments and runs invokeSuspend at once; no branch suspends, so each result comes
 * straight back.
 */
package app.channels2;

import ag.Function3;
import com.evvatra.brariren.data.database.model.Playlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import k6.ErrorState;
import mf.Pair;
import mf.ResultKt;
import mf.Unit;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;
import app.util.AppUtilsKt;
import app.api.EntitlementStatus;
import app.api.PremiumInfo;
import app.api.TrialInfo;

public final class CategoryFilterLambda extends SuspendLambda implements Function3 {
    /**
     * Selects the branch in both invoke and invokeSuspend; invoke hands it to the new instance so
     * both steps agree.
     */
    public final int variant;
    /**
     * L$0 and L$1 carry the first and second invoke arguments into invokeSuspend, and their types
     * depend on variant.
     */
    public Object L$0;
    public Object L$1;

    /**
     * The first argument goes to the base class as arity; invoke always passes 3.
     */
    public CategoryFilterLambda(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override // ag.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                List list2 = (List) obj2;
                Continuation continuation = (Continuation) obj3;
                // A new instance per call keeps one invocation's stored arguments from overwriting
                // another's.
                CategoryFilterLambda lambda = new CategoryFilterLambda(3, 0, continuation);
                lambda.L$0 = list;
                lambda.L$1 = list2;
                return lambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                List list3 = (List) obj;
                Set excludedUrls = (Set) obj2;
                Continuation continuation2 = (Continuation) obj3;
                CategoryFilterLambda lambda2 = new CategoryFilterLambda(3, 1, continuation2);
                lambda2.L$0 = list3;
                lambda2.L$1 = excludedUrls;
                return lambda2.invokeSuspend(Unit.INSTANCE);
            case 2:
                List list4 = (List) obj;
                Playlist Playlist = (Playlist) obj2;
                Continuation continuation3 = (Continuation) obj3;
                CategoryFilterLambda lambda3 = new CategoryFilterLambda(3, 2, continuation3);
                lambda3.L$0 = list4;
                lambda3.L$1 = Playlist;
                return lambda3.invokeSuspend(Unit.INSTANCE);
            default:
                String str = (String) obj;
                EntitlementStatus entitlementStatus = (EntitlementStatus) obj2;
                Continuation continuation4 = (Continuation) obj3;
                CategoryFilterLambda lambda4 = new CategoryFilterLambda(3, 3, continuation4);
                lambda4.L$0 = str;
                lambda4.L$1 = entitlementStatus;
                return lambda4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) this.L$0;
                List list2 = (List) this.L$1;
                // invoke passes Unit.INSTANCE, so this throws only if the lambda is resumed with a
                // failed result.
                ResultKt.throwOnFailure(obj);
                // Only entries whose tags contain the exact string "subscription" survive; with
                // none, the method returns an empty list.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list) {
                    if (((ErrorState) obj2).tags.contains("subscription")) {
                        arrayList.add(obj2);
                    }
                }
                // First tag of each subscription entry that appears in the given list
                ArrayList arrayList2 = new ArrayList();
                // Tag order decides the match. For tags [subscription, sports, news] and list2
                // [news, sports], sports is taken. An entry with no tag in list2 adds nothing, so
                // the result can be shorter than the filtered entries.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Iterator it2 = ((ErrorState) it.next()).tags.iterator();
                    Object match;
                    while (true) {
                        if (!it2.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it2.next();
                        if (list2.contains((String) match)) {
                            break;
                        }
                    }
                    String str = (String) match;
                    if (str != null) {
                        arrayList2.add(str);
                    }
                }
                return arrayList2;
            case 1:
                List list3 = (List) this.L$0;
                Set epgUrl = (Set) this.L$1;
                ResultKt.throwOnFailure(obj);
                ArrayList arrayList3 = new ArrayList();
                for (Object obj3 : list3) {
                    // Playlists whose getUrl() is in the set are dropped; for example, with A and
                    // B where B's URL is in the set, only A remains.
                    if (!epgUrl.contains(((Playlist) obj3).getUrl())) {
                        arrayList3.add(obj3);
                    }
                }
                // Falls back to all playlists when every one is excluded
                Iterable candidates = !arrayList3.isEmpty() ? arrayList3 : list3;
                // Candidates are tried in list order, and the first one for which nf.n_2.t0 over
                // AppUtilsKt.resolveEpgUrls yields a non-null string wins. Later playlists are not
                // examined, and null is returned when no candidate yields one or the list is
                // empty.
                Iterator it3 = candidates.iterator();
                while (it3.hasNext()) {
                    String resolveEpgUrls = (String) nf.n_2.t0(AppUtilsKt.resolveEpgUrls((Playlist) it3.next()));
                    if (resolveEpgUrls != null) {
                        return resolveEpgUrls;
                    }
                }
                return null;
            case 2:
                List list4 = (List) this.L$0;
                Playlist Playlist = (Playlist) this.L$1;
                ResultKt.throwOnFailure(obj);
                // A null selected playlist, or one whose getEpgUrls() is null, returns nf.v_2.c
                // instead of a map.
                List<String> epgUrlsRaw = Playlist != null ? Playlist.getEpgUrls() : null;
                if (epgUrlsRaw == null) {
                    return nf.v_2.c;
                }
                // Initial map capacity is derived from the list size through nf.a0_2.W and
                // nf.o_2.X and is never below 16.
                int capacity = nf.a0_2.W(nf.o_2.X(list4, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                Iterator it4 = list4.iterator();
                while (it4.hasNext()) {
                    Object next = it4.next();
                    // Every playlist gets an entry, true when its URL is in the selected
                    // playlist's EPG URLs. Insertion order follows list4, and a repeated playlist
                    // overwrites its earlier entry.
                    linkedHashMap.put(next, new Boolean(epgUrlsRaw.contains(((Playlist) next).getUrl())));
                }
                return linkedHashMap;
            default:
                String str2 = (String) this.L$0;
                EntitlementStatus entitlementStatus = (EntitlementStatus) this.L$1;
                ResultKt.throwOnFailure(obj);
                // entitlement_status and free_tier are always set. plan is added only when premium
                // info and its plan are both non-null, and trial_days_left only when trial info is
                // present.
                of.e_2 attributeMap = new of.e_2();
                attributeMap.put("entitlement_status", entitlementStatus.status);
                attributeMap.put("free_tier", new Boolean(entitlementStatus.isFreeTierExpired()));
                PremiumInfo premiumInfo = entitlementStatus.premium;
                if (premiumInfo != null) {
                    String str3 = premiumInfo.plan;
                    if (str3 != null) {
                        attributeMap.put("plan", str3);
                    }
                }
                TrialInfo trialInfo = entitlementStatus.trial;
                if (trialInfo != null) {
                    attributeMap.put("trial_days_left", new Integer(trialInfo.remainingDays));
                }
                // The map returned by attributeMap.c() is what gets paired with the first argument
                // string.
                of.e_2 builtMap = attributeMap.c();
                return new Pair(str2, builtMap);
        }
    }
}
