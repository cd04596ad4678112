/*
 * Reads float attributes of a vector XML element while collecting the configuration changes that
 * affect them. Each readFloat checks whether the parser's element has the attribute and otherwise
 * falls back to the default. Either way, it ORs the TypedArray's changing configurations into
 * config.
 */
package vectordrawable

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import graphics.AppLogger
import org.xmlpull.v1.XmlPullParser
import res.XmlAttributes

class VectorParser constructor (xmlParser: XmlResourceParser){
    @JvmField val xmlParser: XmlPullParser = xmlParser
    @JvmField var config: Int = 0
    @JvmField val floats = AppLogger().apply {
        values = FloatArray(64)
        }
    fun readFloat(typedArray: TypedArray, attrName: String?, attrResId: Int, defValue: Float): Float {
        var valData: Float = defValue
        // Only an attribute present on the element is read, so a missing one returns defValue
        // unchanged.
        if (XmlAttributes.hasAttribute(xmlParser, attrName)) {
            valData = typedArray.getFloat(attrResId, valData)
        }
        addConfigurations(typedArray.getChangingConfigurations())
        return valData
    }
    fun addConfigurations(additionalChangingConfigurations: Int) {
        // Bits accumulate and are never cleared: for example, 0x1 followed by 0x4 leaves config at
        // 0x5.
        config = config or additionalChangingConfigurations
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int {
        return xmlParser.hashCode() * 31 + config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
