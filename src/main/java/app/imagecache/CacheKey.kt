/*
 * Pairs a string key with a map of string extras and makes it Parcelable. writeToParcel and
 * CREATOR must use the same field order: the key, then the extras count, then each key and value.
 */
package app.imagecache

import android.os.Parcel
import android.os.Parcelable

data class CacheKey(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(extras.size)
        extras.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = object : Parcelable.Creator<CacheKey> {
            override fun createFromParcel(source: Parcel): CacheKey {
                val key = source.readString()
                val extras = mutableMapOf<String, String>()
                // Reads as many pairs as writeToParcel counted, so with two extras it reads the
                // count 2 and then four strings.
                repeat(source.readInt()) { _ ->
                    val extrasKey = source.readString()!!
                    val extrasValue = source.readString()!!
                    extras[extrasKey] = extrasValue
                }
                // The key is written from a non-null String, so the !! holds for parcels this
                // class wrote.
                return CacheKey(key!!, extras)
            }

            override fun newArray(size: Int): Array<CacheKey?> = arrayOfNulls(size)
        }
    }
}
