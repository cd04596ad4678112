/*
 * Abstract key type whose subclasses must supply an integer channel id.
 */
package com.evvatra.brariren.data.service;

public abstract class EpisodeKey {
    public abstract int getChannelId();
}
