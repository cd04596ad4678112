package com.evvatra.brariren.data.service;

/**
 * The app's message bus as MessagerEntryPoint hands it out; PlayerController implements it.
 */
public interface PlayerListenerRemover {
}
