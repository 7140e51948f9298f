package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.sqrt

object LinearAccelerationReader {

    suspend fun sample(
        context: Context,
        count: Int = 3
    ): Triple<Float, Float, Float>? {
        // Resumes from the listener, with the count-th non-zero reading (with count 3, four
        // non-zero events are needed), or at once with null when there is no sensor to listen to.
        return suspendCoroutine { continuation ->

            val list = mutableListOf<Triple<Float, Float, Float>>()

            val sensorManager = getSensorManager(context)
            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)

            if (sensor == null || !sensorManager.registerListener(
                SampleListener(list, count, sensorManager, sensor, continuation),
                sensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )) continuation.resume(null)
        }
    }

    class SampleListener(
        private val list: MutableList<Triple<Float, Float, Float>>,
        private val count: Int,
        private val sensorManager: SensorManager,
        private val sensor: Sensor?,
        private val continuation: Continuation<Triple<Float, Float, Float>?>
    ) : SensorEventListener {
        // Collects non-zero readings until count is reached; the next event then delivers the last one.
        override fun onSensorChanged(event: SensorEvent) {
            // For TYPE_LINEAR_ACCELERATION, values holds x, y, z in m/s² with gravity removed.
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            if (list.size < count) {
                // A zero-magnitude vector is skipped and never counts toward count.
                if (sqrt((x * x + y * y + z * z).toDouble()) != 0.0) {
                    list.add(
                        Triple(x, y, z)
                    )
                }
            } else {
                // Unregistering before resuming stops later events from reaching this listener and
                // resuming the continuation a second time.
                sensorManager.unregisterListener(this, sensor)
                continuation.resume(list.last())
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }

    fun getSensorManager(context: Context): SensorManager {
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
