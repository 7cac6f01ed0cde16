package com.LanteRo.fiveaces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import anywheresoftware.b4a.objects.Serial;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the app as Android does: main is created and asks for the starter service, the service is created and
 * started, and the main looper runs what they posted. The modules' statics are reset first, since the test
 * process outlives each app process.
 */
final class App {
	final ActivityController<main> mainActivity;
	final ServiceController<starter> starterService;

	private App(ActivityController<main> mainActivity, ServiceController<starter> starterService) {
		this.mainActivity = mainActivity;
		this.starterService = starterService;
	}

	static App start() throws Exception {
		reset(main.class, "processBA", null, "mostCurrent", null, "previousOne", null, "isFirst", true, "processGlobalsRun", false);
		reset(starter.class, "processBA", null, "mostCurrent", null);
		reset(setup.class, "processBA", null, "mostCurrent", null, "isFirst", true);
		reset(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
		ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<starter> service = Robolectric.buildService(starter.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		idle();
		return new App(activity, service);
	}

	/** The controller's far end of the link, once discovery has found a device of that name and the app has connected to it. */
	static BluetoothSocket found(String name) throws Exception {
		BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
		shadowOf(device).setName(name);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
		for (int i = 0; i < 200 && !starter._asyncstreams.IsInitialized(); i++) {
			idle();
			Thread.sleep(5);
		}
		Field socket = Serial.class.getDeclaredField("socket");
		socket.setAccessible(true);
		return (BluetoothSocket) socket.get(starter._serial);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
	}

	private static void reset(Class<?> cls, Object... namesAndValues) throws Exception {
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Field f = cls.getDeclaredField((String) namesAndValues[i]);
			f.setAccessible(true);
			f.set(null, namesAndValues[i + 1]);
		}
	}
}
