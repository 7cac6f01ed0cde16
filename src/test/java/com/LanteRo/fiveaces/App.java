/*
 * A helper that the Robolectric tests share. start() brings up a fresh app and returns the
 * controllers of main and starter. The other statics play the remote Bluetooth side through one
 * fixed device address and advance the main looper so that posted work runs.
 */
package com.LanteRo.fiveaces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.UUID;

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
		// Arguments come in name, value pairs. Every name must be a static field of the class, or
		// getDeclaredField throws.
		reset(main.class, "processBA", null, "mostCurrent", null, "previousOne", null, "isFirst", true, "processGlobalsRun", false);
		reset(starter.class, "processBA", null, "mostCurrent", null);
		reset(setup.class, "processBA", null, "mostCurrent", null, "isFirst", true);
		reset(anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class, "starterCreated", false);
		// Robolectric's setup() runs create, start and resume, so main asks for the starter
		// service during this call.
		ActivityController<main> activity = Robolectric.buildActivity(main.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		// The started-service intent is the one main sent. startCommand gets flags 0 and startId
		// 1.
		ServiceController<starter> service = Robolectric.buildService(starter.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// Runs what was posted, including the 5 ms layout polls that lead to activity_create.
		idle();
		return new App(activity, service);
	}

	/** The socket of the link to the controller; the host hands the same one to the app. */
	static BluetoothSocket controller() throws Exception {
		// This UUID is the standard Serial Port Profile UUID for RFCOMM.
		return device().createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
	}

	private static BluetoothDevice device() {
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
	}

	/** Discovery finds a device of that name. */
	static void found(String name) {
		shadowOf(device()).setName(name);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device()));
		idle();
	}

	/** Discovery finds "AEON" and the app's attempt to connect to it ends. */
	static BluetoothSocket connect() throws Exception {
		found("AEON");
		// Waits at most 1000 rounds of a 5 ms sleep plus a 50 ms looper advance. If the app is
		// still connecting after that, the method returns anyway without failing.
		for (int i = 0; i < 1000 && starter._bt_connecting; i++) {
			Thread.sleep(5);
			idle();
		}
		return controller();
	}

	static void idle() {
		// idleFor moves the looper clock forward 50 ms and runs everything due, so posts delayed
		// by 5 ms run too.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
	}

	private static void reset(Class<?> cls, Object... namesAndValues) throws Exception {
		// The step is 2; an odd number of arguments makes the last read of namesAndValues[i + 1]
		// throw.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			Field f = cls.getDeclaredField((String) namesAndValues[i]);
			f.setAccessible(true);
			// The target is null because every field reset here is static.
			f.set(null, namesAndValues[i + 1]);
		}
	}
}
