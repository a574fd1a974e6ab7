/*
 * Callback that receives a boxed Integer position, which may be null.
 */
package app.checkmd.provider.common.utils;

public interface ClickInterfaceRemoveItemChild {
    void onClick(Integer position);
}
