// Stand-in for the anywheresoftware.b4a runtime's PhoneEvents: raises <event>_batterychanged(level, scale, plugged, intent) from the battery broadcast.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_batterychanged";
		// Only the battery broadcast is registered here, while the runtime's PhoneEvents also
		// reports other system broadcasts, such as screen and connectivity changes.
		BA.applicationContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEvent(PhoneEvents.this, event, intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
						intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100),
						intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
			}
		}, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
}
