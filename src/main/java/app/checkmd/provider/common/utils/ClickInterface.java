/*
 * Single callback method with no arguments and no return value.
 */
package app.checkmd.provider.common.utils;

public interface ClickInterface {
    void AdapterClick();
}
