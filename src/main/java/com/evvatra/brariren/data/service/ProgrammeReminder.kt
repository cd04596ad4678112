package com.evvatra.brariren.data.service

/** A reminder for the programme [title] on channel [channelId], airing from [start] to [end] (epoch ms). */
data class ProgrammeReminder(val channelId: Int, val title: String, val start: Long, val end: Long)
