package unnamed

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** A linear-acceleration sample from the sensor. */
@RunWith(RobolectricTestRunner::class)
class LinearAccelerationReaderTest {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun sampleSkipsZeroReadingsAndGivesTheLastOfCount() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
        val manager = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        manager.addSensor(sensor)
        val sample = CoroutineScope(Dispatchers.Unconfined).async { LinearAccelerationReader.sample(app) }
        val readings = listOf(floatArrayOf(0f, 0f, 0f), floatArrayOf(1f, 0f, 0f), floatArrayOf(0f, 2f, 0f),
            floatArrayOf(0f, 0f, 3f), floatArrayOf(9f, 9f, 9f))
        for (values in readings) manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
        assertEquals(Triple(0f, 0f, 3f), sample.getCompleted())
        assertTrue(manager.listeners.isEmpty())
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun sampleAnswersNullWhereThereIsNoSensor() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertNull(CoroutineScope(Dispatchers.Unconfined).async { LinearAccelerationReader.sample(app) }.getCompleted())
    }
}
