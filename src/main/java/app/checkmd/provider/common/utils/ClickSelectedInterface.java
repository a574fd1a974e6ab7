/*
 * Single callback method, SelectedItems, with no arguments and no return value.
 */
package app.checkmd.provider.common.utils;

public interface ClickSelectedInterface {
    void SelectedItems();
}
