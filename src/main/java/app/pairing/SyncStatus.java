/*
 * Enumerates fourteen sync statuses, from sync turned off through code, linking and network
 * failures to unknown.
 */
package app.pairing;

public enum SyncStatus {
    SYNC_OFF,
    NOT_REGISTERED,
    CONSENT_REQUIRED,
    ALREADY_LINKED,
    CODE_NOT_FOUND,
    CODE_ALREADY_USED,
    SAME_DEVICE,
    EXPIRED,
    REJECTED,
    GROUP_FULL,
    RATE_LIMITED,
    TOKEN_LOST,
    NETWORK,
    UNKNOWN;
}
