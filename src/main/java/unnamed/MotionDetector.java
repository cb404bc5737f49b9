/*
 * Listens to the default accelerometer and calls its MotionListener once each time the device
 * comes to rest after moving. A reading that differs from the stored reference by more than 0.5 on
 * any axis marks the device as moving and becomes the new reference. The first reading within 0.5
 * of that reference while moving fires onMotionDetected and clears the flag. startListening and
 * stopListening do nothing when no accelerometer exists.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class MotionDetector implements SensorEventListener  {

    private static final double movingThreshHold = 0.5;

    /**
     * The reference starts at zero and changes only on a large change, so the first reading from a
     * resting device, with about 9.8 from gravity on one axis, counts as moving and the next one
     * fires the listener.
     */
    private Vector3 lastVector = new Vector3(0.0, 0.0, 0.0);

    private Context context;

    private MotionListener listener;

    private SensorManager sensorManager;
    private Sensor accelerometer;

    private boolean isMoving = false;


    public MotionDetector(Context context, MotionListener listener) {
        this.context = context;
        this.listener = listener;
        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        Vector3 curVector = new Vector3(event.values[0], event.values[1], event.values[2]);

        boolean abs = absDiff(lastVector, curVector);
        if (abs) {
            // 移动中, 记录当前方向
            if (listener != null) {
                isMoving = true;

                lastVector.x = curVector.x;
                lastVector.y = curVector.y;
                lastVector.z = curVector.z;
            }
        } else  {
            // 当处于静止状态重新聚焦
            if (listener != null && isMoving) {
                listener.onMotionDetected();
                isMoving = false;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    private static boolean absDiff(Vector3 a, Vector3 b) {
        return Math.abs(a.x - b.x) > movingThreshHold
                || Math.abs(a.y - b.y) > movingThreshHold
                || Math.abs(a.z - b.z) > movingThreshHold;
    }

    public void startListening() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    public void stopListening() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
        }
    }
}
