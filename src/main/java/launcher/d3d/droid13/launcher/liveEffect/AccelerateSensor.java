/*
 * Shares one sensor subscription among registered callbacks. getInstance lazily builds a single
 * instance. register starts listening to the default sensor of type 1 once a callback is present,
 * and unregister stops listening when the last callback leaves. Each matching event copies three
 * values into one shared gravity array and passes that same array to every callback.
 */
package launcher.d3d.droid13.launcher.liveEffect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.d3d.droid13.launcher.Launcher;

public final class AccelerateSensor implements SensorEventListener {
    private ArrayList<Callback> callbacks;
    private float[] gravity;
    private boolean listenerRegistered;
    private Sensor sensor;
    private SensorManager sensorManager;
    private static AccelerateSensor sInstance = null;

    /**
     * The context is used only on the first call; later calls return the cached instance whatever
     * context they pass.
     */
    public static AccelerateSensor getInstance(Context context) {
        if (sInstance == null) {
            AccelerateSensor accelerateSensor = new AccelerateSensor();
            accelerateSensor.callbacks = new ArrayList<>();
            accelerateSensor.listenerRegistered = false;
            accelerateSensor.gravity = new float[3];
            accelerateSensor.sensorManager = (SensorManager) context.getSystemService("sensor");
            // getDefaultSensor returns null when the device has no such sensor, and then register
            // and unregister never touch the sensor manager.
            accelerateSensor.sensor = accelerateSensor.sensorManager.getDefaultSensor(1);
            sInstance = accelerateSensor;
        }
        return sInstance;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 1) {
            float[] values = sensorEvent.values;
            // The array is reused for every event, so a callback that keeps it sees later events
            // overwrite its values.
            this.gravity[0] = values[0];
            this.gravity[1] = values[1];
            this.gravity[2] = values[2];
            Iterator<Callback> it = this.callbacks.iterator();
            // Each callback is cast to Launcher, so registered callbacks must be Launcher
            // instances.
            while (it.hasNext()) {
                ((Launcher) it.next()).onSensorChanged(this.gravity);
            }
        }
    }

    public final void register(Callback callback) {
        ArrayList<Callback> callbacks = this.callbacks;
        // Null callbacks and repeat registrations are ignored, so each callback appears in the
        // list at most once.
        if (!(callback == null || callbacks.contains(callback))) {
            callbacks.add(callback);
        }
        callbacks.size();
        if (!this.listenerRegistered && callbacks.size() != 0 && this.sensor != null) {
            this.sensorManager.registerListener(this, this.sensor, 3);
            this.listenerRegistered = true;
        }
    }

    public final void unregister(Callback callback) {
        ArrayList<Callback> callbacks = this.callbacks;
        callbacks.remove(callback);
        callbacks.size();
        if (this.listenerRegistered && callbacks.size() == 0 && this.sensor != null) {
            this.sensorManager.unregisterListener(this);
            this.listenerRegistered = false;
        }
    }

    public interface Callback {
    }
}
