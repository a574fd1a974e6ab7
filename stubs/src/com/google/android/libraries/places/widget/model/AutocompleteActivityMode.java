package com.google.android.libraries.places.widget.model;

/**
 * Stand-in for the Places SDK autocomplete display mode. The stand-in screen looks the same in
 * both modes.
 */
public enum AutocompleteActivityMode {
    OVERLAY,
    FULLSCREEN
}
