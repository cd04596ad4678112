package com.evvatra.brariren.data.sync.api

import app.ui.l_2
import qh.d_2
import qh.i_2

/**
 * One shared instance, created once and configured by configureSyncJson.
 */
val SyncJson: d_2 = l_2.c(::configureSyncJson)

private fun configureSyncJson(payload: i_2) {
    payload.c = true
    payload.a = true
    payload.b = false
    payload.e = true
}
