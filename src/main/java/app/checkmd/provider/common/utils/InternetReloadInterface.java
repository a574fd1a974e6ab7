/*
 * Single callback method, onInternetReloadClick, with no arguments.
 */
package app.checkmd.provider.common.utils;

public interface InternetReloadInterface {
    void onInternetReloadClick();


}
