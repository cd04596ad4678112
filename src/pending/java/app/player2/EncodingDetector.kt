package app.player2

import java.lang.Character.UnicodeScript
import java.nio.charset.Charset

class EncodingDetector(
    val bytes: ByteArray,
    val offset: Int,
    val length: Int,
) : () -> String? {

    override fun invoke(): String? {

        val encodings = arrayOfNulls<mi.b_2>(3)
        for (encoding in encodings) {
            encoding?.d()
        }

        fun createMultiByteGroup(): mi.j_2 = mi.j_2(0).apply {
            val list = ArrayList<mi.b_2>()
            d = list
            list.add(
                mi.g_2().apply {
                    b = ci.a0_2(mi.g_2.f)
                    d = oi.a_2(3).apply {
                        c = oi.a_2.i
                        d = 0.9f
                    }
                    e = ByteArray(2)
                    d()
                }
            )
            list.add(
                mi.m_2().apply {
                    d = 0
                    b = ci.a0_2(mi.m_2.e)
                    d()
                }
            )
            list.add(
                mi.a_2().apply {
                    b = ci.a0_2(mi.a_2.f)
                    d = oi.a_2(0).apply {
                        c = oi.a_2.f
                        d = 0.75f
                    }
                    e = ByteArray(2)
                    d()
                }
            )
            list.add(
                mi.k().apply {
                    b = ci.a0_2(mi.k.g)
                    d = ni.a_2(1)
                    e = oi.c_2(1)
                    f = ByteArray(2)
                    d()
                }
            )
            list.add(
                mi.c_2().apply {
                    b = ci.a0_2(mi.c_2.g)
                    d = ni.a_2(0)
                    e = oi.c_2(0)
                    f = ByteArray(2)
                    d()
                }
            )
            list.add(
                mi.d_2().apply {
                    b = ci.a0_2(mi.d_2.f)
                    d = oi.a_2(1).apply {
                        d = 6.0f
                        c = oi.a_2.g
                    }
                    e = ByteArray(2)
                    d()
                }
            )
            list.add(
                mi.e_2().apply {
                    b = ci.a0_2(mi.e_2.f)
                    d = oi.a_2(2).apply {
                        c = oi.a_2.h
                        d = 0.75f
                    }
                    e = ByteArray(2)
                    d()
                }
            )
            d()
        }

        fun createSingleByteGroup(): mi.j_2 = mi.j_2(1).apply {
            val list = ArrayList<mi.b_2>()
            d = list
            list.add(
                pi.c_2(
                    pi.c_2.m,
                    pi.a_2.f,
                    0.976601f,
                    li.a_2.q
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.c_2(
                    pi.c_2.j,
                    pi.a_2.f,
                    0.976601f,
                    li.a_2.o
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.c_2(
                    pi.c_2.k,
                    pi.a_2.f,
                    0.976601f,
                    li.a_2.d
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.c_2(
                    pi.c_2.l,
                    pi.a_2.f,
                    0.976601f,
                    li.a_2.p
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.c_2(
                    pi.c_2.i,
                    pi.a_2.f,
                    0.976601f,
                    li.a_2.n
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.c_2(
                    pi.c_2.h,
                    pi.a_2.f,
                    0.976601f,
                    li.a_2.m
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.e_2(
                    pi.e_2.h,
                    pi.a_2.g,
                    0.982851f,
                    li.a_2.e
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.e_2(
                    pi.e_2.i,
                    pi.a_2.g,
                    0.982851f,
                    li.a_2.s
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.d_2(
                    pi.d_2.h,
                    pi.a_2.e,
                    0.969392f,
                    li.a_2.d
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.d_2(
                    pi.d_2.i,
                    pi.a_2.e,
                    0.969392f,
                    li.a_2.q
                ).let { mi.l_2(it) }
            )
            list.add(
                pi.b_2(
                    pi.b_2.g,
                    pi.b_2.h,
                    0.926386f,
                    li.a_2.z
                ).let { mi.l_2(it) }
            )
            pi.b_2(
                pi.b_2.e,
                pi.b_2.f,
                0.984004f,
                li.a_2.t
            ).let { patternBase ->
                val coordinator = mi.h_2().apply {
                    f = null
                    g = null
                    d()
                }
                val wrapped = mi.l_2(patternBase, false, coordinator)
                val wrapped2 = mi.l_2(patternBase, true, coordinator)
                coordinator.f = wrapped
                coordinator.g = wrapped2
                list.add(coordinator)
                list.add(wrapped)
                list.add(wrapped2)
            }
            d()
        }

        fun createIsoDetector(): mi.i_2 = mi.i_2().apply {
            d = IntArray(4)
            d()
        }

        fun Byte.toIntUnsigned(): Int {
            return if (this < 0) 256 + this else this.toInt()
        }

        val mightBeBinary = length > 0

        // Byte order marks at the start of the data decide the encoding directly.
        val detectedBomEncoding = if (length > 3 && bytes.size > offset + 3) {
            val first = bytes[offset].toIntUnsigned()
            val second = bytes[offset + 1].toIntUnsigned()
            val third = bytes[offset + 2].toIntUnsigned()
            val fourth = bytes[offset + 3].toIntUnsigned()
            when (first) {
                0x00 -> when {
                    second == 0x00 && third == 0xfe && fourth == 0xff -> li.a_2.x
                    second == 0x00 && third == 0xff && fourth == 0xfe -> li.a_2.D
                    else -> null
                }
                0xff -> when {
                    second == 0xfe && third == 0x00 && fourth == 0x00 -> li.a_2.y
                    second == 0xfe -> li.a_2.w
                    else -> null
                }
                0xfe -> when {
                    second == 0xff && third == 0x00 && fourth == 0x00 -> li.a_2.C
                    second == 0xff -> li.a_2.v
                    else -> null
                }
                0xef -> if (second == 0xbb && third == 0xbf) li.a_2.u else null
                else -> null
            }
        } else {
            null
        }

        // 1: only plain bytes so far, 2: escape sequence seen, 3: high bytes seen
        var inputState = 1
        var mightBeAscii = true
        var detectedEncoding: String? = detectedBomEncoding
        if (detectedEncoding == null) {
            var prevByte: Byte = 0
            for (i in offset until offset + length) {
                val byte = bytes[i]
                val unsignedByte = byte.toIntUnsigned()
                if (unsignedByte and 0x80 != 0 && unsignedByte != 0xa0) {
                    if (inputState != 3) {
                        if (encodings[0] == null) {
                            encodings[0] = createMultiByteGroup()
                        }
                        if (encodings[1] == null) {
                            encodings[1] = createSingleByteGroup()
                        }
                        if (encodings[2] == null) {
                            encodings[2] = createIsoDetector()
                        }
                        inputState = 3
                    }
                } else {
                    if (inputState == 1 && (unsignedByte == 27 || unsignedByte == 123 && prevByte.toInt() == 126)) {
                        inputState = 2
                    }
                    if (inputState == 1 && mightBeAscii) {
                        mightBeAscii = unsignedByte in 32..126 ||
                                unsignedByte == 10 ||
                                unsignedByte == 13 ||
                                unsignedByte == 9
                    }
                    prevByte = byte
                }
            }

            if (inputState == 2) {
                detectedEncoding = mi.f_2().apply {
                    val machines = arrayOfNulls<ci.a0_2>(4)
                    b = machines
                    machines[0] = ci.a0_2(mi.f_2.f)
                    machines[1] = ci.a0_2(mi.f_2.g)
                    machines[2] = ci.a0_2(mi.f_2.h)
                    machines[3] = ci.a0_2(mi.f_2.i)
                    d()
                    c(bytes, offset, length)
                }.e
            } else if (inputState == 3) {
                for (i in 0..2) {
                    if (encodings[i]!!.c(bytes, offset, length) == 2) {
                        detectedEncoding = encodings[i]!!.a()
                        break
                    }
                }
            }
        }

        if (mightBeBinary && detectedEncoding == null) {
            if (inputState == 3) {
                var maxSignal = 0f
                var bestIndex = 0
                for (i in 0..2) {
                    val signal = encodings[i]!!.b()
                    if (signal > maxSignal) {
                        maxSignal = signal
                        bestIndex = i
                    }
                }
                if (maxSignal > 0.2f) {
                    detectedEncoding = encodings[bestIndex]!!.a()
                }
            } else if (inputState == 1 && mightBeAscii) {
                detectedEncoding = li.a_2.A
            }
        }

        val charset = LanguageTags.CHARSET_ALIASES[detectedEncoding?.uppercase()] ?: return null

        val decoded = try {
            String(bytes, offset, length, Charset.forName(charset))
        } catch (e: Throwable) {
            null
        } ?: return null

        // Accept the charset only if one non-Latin script clearly dominates the letters.
        val scripts = decoded.filter { it.isLetter() }.map { UnicodeScript.of(it.code) }
        if (scripts.isEmpty()) {
            return null
        }
        val dominant = scripts
            .groupingBy { it }
            .eachCount()
            .filterKeys { it != UnicodeScript.LATIN }
            .maxByOrNull { it.value } ?: return null
        return if (dominant.key != UnicodeScript.COMMON && dominant.value * 10 >= scripts.size * 6) charset else null
    }
}
