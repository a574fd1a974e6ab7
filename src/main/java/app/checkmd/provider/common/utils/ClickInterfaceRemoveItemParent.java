/*
 * Callback that receives a position together with a ScheduleTempChildAdapter instance.
 */
package app.checkmd.provider.common.utils;

import app.checkmd.provider.doctor.adapters.ScheduleTempChildAdapter;

public interface ClickInterfaceRemoveItemParent {
    void onClick(Integer position , ScheduleTempChildAdapter scheduleTempChildAdapter);
}
