// Stand-in for Google's consent SDK (not served by the registries here): the user's ads consent.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
