/*
 * A function object whose invoke returns its argument unchanged after casting it to List.
 */
package app.playlist;

import java.util.List;

public final class NonNullListMapper implements ag.k {

	public static final NonNullListMapper INSTANCE = new NonNullListMapper();

	@Override
	public final Object invoke(Object manual) {
		List list = (List) manual;
		return list;
	}

}
