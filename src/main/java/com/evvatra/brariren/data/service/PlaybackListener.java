/*
 * Empty interface with no methods; implementing it adds no behavior or obligations.
 */
package com.evvatra.brariren.data.service;

public interface PlaybackListener {
}
