/*
 * Packs two unrelated one-argument callbacks into one Function1 class, chosen by kind. The holder
 * and request fields mean different things for each kind.
 */
package font

import androidx.room.j
import app.home3.ItemMapper
import app.log.CacheWriter
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import ui.widget.Brush

// Kind 0 stores or drops a typeface result in the cache; any other kind maps a list index to an item.
class CacheUpdateAction(
    @JvmField val holder: Any?,
    @JvmField val request: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?,Any?> {
    override operator fun invoke( p0: Any?): Any? {
        return when(kind){
            0->{val update = p0 as FontCacheUpdate
                val tH = holder as j
                val brush = tH.c as Brush
                val request = request as TypefaceRequest
                // Cache writes run under the Brush's monitor, so code locking the same Brush never
                // sees a half-done update.
                synchronized(brush) {
                    val cache = tH.f as CacheWriter
                    // A non-cacheable result evicts any earlier entry for the same request, so an
                    // older typeface is not served.
                    if(update.cacheable){
                        cache.put(request,update)
                    }else{
                        cache.remove( request)
                    }
                }
                Unit
            }
            else->{
                // An out-of-range index throws IndexOutOfBoundsException from the list lookup.
                val p = (p0 as Number).toInt()
                val mapper = holder as ItemMapper
                val rL = request as List<Any?>
                mapper.invoke(rL[p])

            }
        }
    }
}
