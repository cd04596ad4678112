/*
 * Pairs a packed ARGB color with a dark-mode flag and a name.
 */
package com.evvatra.brariren.data.database.model

data class ColorScheme(
    val argb:Int,
    val isDark:Boolean,
    val name: String,
){
    companion object {
        const val NAME_TEMP = "temp"
    }
}
