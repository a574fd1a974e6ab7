/*
 * Single callback method, AdapterClick, with no arguments, the same shape as ClickInterface.
 */
package app.checkmd.provider.common.utils;

public interface InsureDeleteClickInterface {

    void AdapterClick();
}
