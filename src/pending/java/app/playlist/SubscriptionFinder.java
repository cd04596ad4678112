/*
 * Searches a list of items for subscription entries in a category. invoke builds a fresh instance
 * carrying the first argument as the list, the second as the category and the third as its
 * continuation. It then runs invokeSuspend, whose search depends on mode.
 */
package app.playlist;

import java.util.Iterator;
import java.util.List;

public final class SubscriptionFinder extends sf.i_2 implements ag.o_2 {
	public String category;
	public List subscriptions;
	public final int mode;

	public SubscriptionFinder(int arity, int i, qf.c_2 continuation) {
		super(arity, continuation);
		mode = i;
	}

	@Override
	public final Object invoke(Object object, Object object2, Object object3) {
		// Only mode 0 keeps mode 0; every other mode builds a copy with mode 1, which takes the
		// default search.
		switch (mode) {
			case 0:
				SubscriptionFinder subscriptionResponseKt = new SubscriptionFinder(3, 0, (qf.c_2) object3);
				subscriptionResponseKt.subscriptions = (List) object;
				subscriptionResponseKt.category = (String) object2;
				return subscriptionResponseKt.invokeSuspend(mf.d0_2.a);
			default:
				SubscriptionFinder subscriptionResponseKt2 = new SubscriptionFinder(3, 1, (qf.c_2) object3);
				subscriptionResponseKt2.subscriptions = (List) object;
				subscriptionResponseKt2.category = (String) object2;
				return subscriptionResponseKt2.invokeSuspend(mf.d0_2.a);
		}
	}

	// Mode 0 tells whether any item is tagged "subscription" and the category;
	// other modes return the first item tagged "subscription", "epg" and the category, or null.
	@Override
	public final Object invokeSuspend(Object object) {
		switch (mode) {
			case 0:
				List list = subscriptions;
				String text = category;
				mf.a_2.f(object);
				Iterator iterator;
				boolean matchFound = false;
				// With category "news", an item whose c contains both "subscription" and "news"
				// makes the result true, and an empty list yields false.
				if (list == null || !list.isEmpty()) {
					iterator = list.iterator();
					while (iterator.hasNext()) {
						if (!((k6.i0_2) iterator.next()).c.containsAll(e9.a_2.B(new String[]{"subscription", text}))) {
						} else {
							matchFound = true;
							return matchFound;
						}
					}
				}
				return matchFound;
			default:
				Iterator iterator2;
				Iterable iterable = subscriptions;
				String text2 = category;
				mf.a_2.f(object);
				iterator2 = iterable.iterator();
				// The loop clears object after each miss, so it ends holding either the first
				// match or null, which is also the result for an empty list.
				object = null;
				while (iterator2.hasNext()) {
					object = iterator2.next();
					if (!((k6.i0_2) object).c.containsAll(e9.a_2.B(new String[]{"subscription", "epg", text2}))) {
						object = null;
					} else {
						break;
					}
				}
				return object;
		}
	}
}
