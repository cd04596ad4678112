/*
 * Carries a key string and string extras through a Parcel, writing and reading fields in one fixed
 * order.
 */
package app.cache2

import android.os.Parcel
import android.os.Parcelable

data class CacheKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Layout is key, pair count, then each name and value; createFromParcel must read this exact
     * sequence.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(key)
        p.writeInt(extras.size)

        for ((k, v) in extras) {
            p.writeString(k)
            p.writeString(v)
        }
    }

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CacheKey> {

            override fun createFromParcel(p: Parcel): CacheKey {

                val key = p.readString()!!
                val size = p.readInt()

                // HashMap drops the written pair order, but map equality ignores order, so a
                // round-tripped key stays equal.
                val map = HashMap<String,String>()

                repeat(size) {
                    val k = p.readString()!!
                    val v = p.readString()!!
                    map[k] = v
                }

                return CacheKey(key, map)
            }

            override fun newArray(size: Int): Array<CacheKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
