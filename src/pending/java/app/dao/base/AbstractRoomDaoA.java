/*
 * Memberless abstract class declared as implementing both e_2 and d_2.
 */
package app.dao.base;

import androidx.room.d_2;

import d6.e_2;

public abstract class AbstractRoomDaoA implements e_2, d_2 {
}
