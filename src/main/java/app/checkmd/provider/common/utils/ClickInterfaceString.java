/*
 * Callback that receives a single string argument named from.
 */
package app.checkmd.provider.common.utils;

public interface ClickInterfaceString {
    void onClick(String from);
}
