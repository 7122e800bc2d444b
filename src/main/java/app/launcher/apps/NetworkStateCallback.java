/*
 * Updates a shared NetworkMonitorState as the system reports networks coming and going, then
 * prompts the registered listeners. A network that becomes available is recorded by its string
 * form, and cellular or wifi networks also get a type label. A lost network has both records
 * removed. After either event, each non-null listener, which must be a WidgetWeatherActivity, gets
 * a task posted to its UI thread, but only when SdkUtils reports a connection.
 */
package app.launcher.apps;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.util.SdkUtils;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitorState monitor;

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkMonitorState monitor = this.monitor;
        ((HashSet)monitor.networks).add(network.toString());
        NetworkInfo networkInfo = ((ConnectivityManager)monitor.connectivityManager).getNetworkInfo(network);
        NetworkCapabilities networkCapabilities = ((ConnectivityManager)monitor.connectivityManager).getNetworkCapabilities(network);
        // Remember the transport type of the new network
        if(networkInfo != null && networkCapabilities != null) {
            try {
                boolean isMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                HashMap<String, String> networkMap = (HashMap<String, String>) monitor.networkTypes;
                // Cellular wins when a network has both transports. A network with neither gets no
                // type entry.
                if(isMobile) {
                    networkMap.put(network.toString(), "mobile");
                } else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    networkMap.put(network.toString(), "wifi");
                }

                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                network.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The loop reads the size again on every pass. A listener of any other class makes the
        // cast throw ClassCastException.
        for(int i = 0; i < ((ArrayList)monitor.callbacks).size(); i++) {
            NetworkChangeListener _cb = (NetworkChangeListener) ((ArrayList)monitor.callbacks).get(i);
            if(_cb != null) {
                WidgetWeatherActivity activity = (WidgetWeatherActivity)_cb;
                if(SdkUtils.isNetworkConnected()) {
                    activity.runOnUiThread(new androidx.activity.h(activity, 6));
                }
            }
        }
    }

    @Override
    public final void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
    }

    @Override
    public final void onLost(Network network) {
        NetworkMonitorState monitor = this.monitor;
        super.onLost(network);
        try {
            // The removals sit after this call inside the try, so if the call throws, both records
            // stay in place.
            NetworkInfo networkInfo = ((ConnectivityManager)monitor.connectivityManager).getNetworkInfo(network);
            ((HashSet)monitor.networks).remove(network.toString());
            ((HashMap)monitor.networkTypes).remove(network.toString());
            network.toString();
            Objects.toString(networkInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are prompted after a loss as well, but only if SdkUtils still reports a
        // connection at that moment.
        for(int i = 0; i < ((ArrayList)monitor.callbacks).size(); i++) {
            NetworkChangeListener _cb = (NetworkChangeListener) ((ArrayList)monitor.callbacks).get(i);
            if(_cb != null) {
                WidgetWeatherActivity activity = (WidgetWeatherActivity)_cb;
                if(SdkUtils.isNetworkConnected()) {
                    activity.runOnUiThread(new androidx.activity.h(activity, 6));
                }
            }
        }
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
    }

    public NetworkStateCallback(NetworkMonitorState monitor) {
        this.monitor = monitor;
    }
}
