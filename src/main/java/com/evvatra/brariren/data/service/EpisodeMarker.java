/*
 * Empty interface with no methods that only tags the types implementing it.
 */
package com.evvatra.brariren.data.service;

public interface EpisodeMarker {
}
