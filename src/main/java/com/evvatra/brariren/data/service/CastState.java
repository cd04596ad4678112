/*
 * Field-less value type: every instance equals every other, shares one constant hash and prints
 * the same fixed text describing an inactive cast.
 */
package com.evvatra.brariren.data.service;

public final class CastState {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash built only from the literals false and 0, which keeps it consistent with
        // equals treating all instances alike.
        return ((Boolean.hashCode(false) * 961 + Long.hashCode(0L)) * 31 + Long.hashCode(0L)) * 31 + Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "CastState(active=false, deviceName=null, position=0, duration=0, isPlaying=false)";
    }
}
