/*
 * Declares no methods, so it serves purely as a type tag for implementers.
 */
package com.evvatra.brariren.data.service;

public interface ServiceMarker {
}
