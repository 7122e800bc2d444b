package app.launcher.apps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Mode 0: the state of the network monitor (the connectivity service, its callback, the networks
 * seen with their types, and the listeners). Mode 1: render options whose viewPort is the area to
 * draw into.
 */
public final class NetworkMonitorState {
    public Object connectivityManager;
    public Object networkCallback;
    public Object networks;
    public Object networkTypes;
    public Object callbacks;
    public Object viewPort;

    public NetworkMonitorState(int mode) {
        if (mode == 0) {
            networkCallback = new NetworkStateCallback(this);
            networks = new HashSet<String>();
            networkTypes = new HashMap<String, String>();
            callbacks = new ArrayList<NetworkChangeListener>();
        }
    }
}
