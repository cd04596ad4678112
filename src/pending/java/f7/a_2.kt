/*
 * Converts loader input into another form, chosen by a. Bytes become a ByteBuffer, a Uri a File,
 * an s_2 its field i, a resource id an android.resource Uri, a named resource Uri its numeric
 * form, and a string a Uri. options.a supplies the context for the resource cases. Cases 1, 3 and
 * 4 return null when the input does not fit.
 */
package f7

import android.content.res.Resources
import android.net.Uri
import i7.m_2
import java.io.File
import java.nio.ByteBuffer
import image.e_2
import mg.p_2
import readonlycollections.n_2
import uh.s_2

class a_2(@JvmField val a: Int) {
    fun a(data: Any?, options: m_2): Any? {
        when (a) {
            0 -> return ByteBuffer.wrap(data as ByteArray)

            1 -> {
                val uri = data as Uri
                // A File is made only when e_2.c is false, the scheme is missing or "file", the
                // path passes p_2.i1 with '/', and n_2.t0 of the segments is non-null. With no
                // scheme, the whole Uri string becomes the path.
                if (!e_2.c(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if (p_2.i1(path ?: "", '/') && (n_2.t0(uri.pathSegments) as String?) != null) {
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            val filePath = uri.path
                            if (filePath != null) {
                                return File(filePath)
                            }
                        }
                    }
                }
                return null
            }

            2 -> return (data as s_2).i

            3 -> {
                val resId = (data as Number).toInt()
                val context = options.a
                try {
                    // A missing resource shows up either as a null entry name or as a
                    // NotFoundException, and both give null.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }

            4 -> {
                val uri = data as Uri
                // Resolve "android.resource://package/type/name" to its numeric resource id.
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    // Needs an authority that fails p_2.N0 and exactly two path segments, read as
                    // type then name. An unknown package makes getResourcesForApplication throw
                    // NameNotFoundException, which this case does not catch.
                    if (authority != null && !p_2.N0(authority) && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val resources = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 when nothing matches. In that case h6.m_2.A
                        // receives the uri and a message, and null follows if that call returns.
                        if (identifier != 0) {
                            return Uri.parse("android.resource://" + packageName + "/" + identifier)
                        }
                        h6.m_2.A(uri, "Invalid android.resource URI: ")
                    }
                }
                return null
            }

            else -> return Uri.parse(data as String)
        }
    }
}
