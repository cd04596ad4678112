package app.livetv

/** The guide's time window (start and end, epoch ms), under the name the view model uses. */
typealias TimeWindow = EpgTimeWindow
