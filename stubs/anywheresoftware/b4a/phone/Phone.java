// Stand-in for the anywheresoftware.b4a runtime's Phone library: the wake lock and the orientation sensor.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		/** Keeps the screen on (bright or dimmed) until released. */
		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			if (wakeLock != null && wakeLock.isHeld())
				return;
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
					| PowerManager.ON_AFTER_RELEASE, "B4A:KeepAlive");
			wakeLock.acquire();
		}
	}

	/** Raises <event>_orientationchanged(azimuth, pitch, roll) from the orientation sensor. */
	public static class PhoneOrientation {
		private SensorEventListener listener;

		private static SensorManager sensorManager() {
			return (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
		}

		@SuppressWarnings("deprecation")
		public boolean StartListening(final BA ba, String eventName) {
			StopListening(ba);
			final String event = eventName.toLowerCase(BA.cul) + "_orientationchanged";
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(PhoneOrientation.this, event, e.values[0], e.values[1], e.values[2]);
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			SensorManager sm = sensorManager();
			return sm.registerListener(listener, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
		}

		public void StopListening(BA ba) {
			if (listener != null)
				sensorManager().unregisterListener(listener);
			listener = null;
		}
	}
}
