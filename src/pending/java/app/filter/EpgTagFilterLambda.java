/*
 * Two filters over tagged items, chosen by caseIndex, that run as suspend lambdas taking an item
 * list, a tag string and a continuation. invoke copies the list and the tag into a fresh instance
 * with the same index and runs invokeSuspend on it at once, so the fields of the receiving
 * instance are not read. Case 0 finds one matching item; case 1 tells whether any item matches.
 */
package app.filter;

import app.coroutines.Continuation;

import app.arrays.ArrayViews;

import app.functions.Function3;

import app.common.StdlibHelpers;

import java.util.Iterator;
import java.util.List;

import app.tags.TaggedItem;

import app.core.Unit;

import app.coroutines.internal.SuspendLambda;

public final class EpgTagFilterLambda extends SuspendLambda implements Function3 {
    public String tag;

    /**
     * invoke sets items and tag on the fresh instance before invokeSuspend reads them.
     */
    public List items;
    public final int caseIndex;

    public EpgTagFilterLambda(int arity, int i, Continuation continuation) {
        super(arity, continuation);
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i2 = this.caseIndex;
        List list = (List) obj;
        String str = (String) obj2;
        switch (i2) {
            case 0:
                EpgTagFilterLambda epgTagFilterLambda = new EpgTagFilterLambda(3, 0, (Continuation) obj3);
                epgTagFilterLambda.items = list;
                epgTagFilterLambda.tag = str;
                return epgTagFilterLambda.invokeSuspend(Unit.INSTANCE);
            default:
                EpgTagFilterLambda epgTagFilterLambda2 = new EpgTagFilterLambda(3, 1, (Continuation) obj3);
                epgTagFilterLambda2.items = list;
                epgTagFilterLambda2.tag = str;
                return epgTagFilterLambda2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i2 = this.caseIndex;
        boolean z = false;
        switch (i2) {
            case 0:
                Iterable iterable = (Iterable) this.items;
                String str = this.tag;
                StdlibHelpers.throwOnFailure(obj);
                Iterator it = iterable.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    // Case 0 returns the first item whose tags include "subscription", "epg" and
                    // the given tag together. It returns null when no item matches or the list is
                    // empty. For example, the tags {subscription, epg, news} match the tag "news".
                    if (((TaggedItem) obj).tags.containsAll(ArrayViews.asList(new String[]{"subscription", "epg", str}))) {
                        break;
                    }
                }
                return obj;
            default:
                List list = (List) this.items;
                String str2 = this.tag;
                StdlibHelpers.throwOnFailure(obj);
                if (!list.isEmpty()) {
                    Iterator it2 = list.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            // Case 1 requires only "subscription" and the tag, not "epg". The scan
                            // stops at the first match, and an empty list skips the scan and
                            // yields false.
                            if (!((TaggedItem) it2.next()).tags.containsAll(ArrayViews.asList(new String[]{"subscription", str2}))) {
                                continue;
                            } else {
                                z = true;
                                break;
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
