/*
 * Callback that receives three strings named from, to and day.
 */
package app.checkmd.provider.common.utils;

public interface ClickInterfaceInteger {
    void onClick(String from, String to , String day);
}
