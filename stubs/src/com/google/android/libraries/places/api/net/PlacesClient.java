package com.google.android.libraries.places.api.net;

/**
 * Stand-in for the Places SDK client. Callers only hold it, so it has no members.
 */
public interface PlacesClient {
}
