/*
 * Turns each received broadcast into a connectivity flag from AppUtils.getConnectivityStatus and
 * passes it to the subclass's onNetworkChange.
 */
package app.checkmd.provider.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

abstract public class InternetCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean status = AppUtils.getConnectivityStatus(context);
        onNetworkChange(status);
    }

    abstract protected void onNetworkChange(boolean status);
}
