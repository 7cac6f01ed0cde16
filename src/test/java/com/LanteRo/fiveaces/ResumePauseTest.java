/*
 * Tests how main handles GPS and location permission. With GPS off, the app shows a toast and
 * opens the location settings. Otherwise it asks for fine location, and the answers given to
 * onRequestPermissionsResult decide whether starter starts GPS. Pausing main must stop both GPS
 * and the average speed timer.
 */
package com.LanteRo.fiveaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResumePauseTest {
	private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

	private static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	/** Starts the app with GPS on and answers its request for fine location. */
	private static App startAndAnswer(boolean grant) throws Exception {
		// GPS must be on before start, because the app checks the provider while it starts.
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		App app = App.start();
		// Fine location must be the first permission the app asks for.
		assertEquals(FINE, shadowOf(app.mainActivity.get()).getLastRequestedPermission().requestedPermissions[0]);
		// Granting in the shadow as well means later permission checks by the app see the grant.
		if (grant)
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(FINE);
		// Request code 1. A result of 0 is PERMISSION_GRANTED and −1 is PERMISSION_DENIED.
		app.mainActivity.get().onRequestPermissionsResult(1, new String[] {FINE}, new int[] {grant ? 0 : -1});
		App.idle();
		return app;
	}

	@Test
	public void gpsOffAsksTheUserToEnableIt() throws Exception {
		shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		App app = App.start();
		assertEquals("Please enable the GPS device.", ShadowToast.getTextOfLatestToast());
		// The next started activity is the location settings screen.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app.mainActivity.get()).getNextStartedActivity().getAction());
		assertFalse(starter._gpsstarted);
	}

	@Test
	public void grantedFineLocationStartsGps() throws Exception {
		startAndAnswer(true);
		assertTrue(starter._gpsstarted);
		// Exactly one GPS location request exists after the grant.
		assertEquals(1, shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).size());
		assertEquals(Color.GRAY, ((TextView) main.mostCurrent._fntble.getObject()).getCurrentTextColor());
		assertTrue(main.averageSpeedTimer.getEnabled());
		// A later coarse grant must not register a second GPS request.
		main.mostCurrent.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {0});
		App.idle();
		assertEquals(1, shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void refusedFineLocationLeavesGpsOffUntilCoarseIsGranted() throws Exception {
		App app = startAndAnswer(false);
		assertFalse(starter._gpsstarted);
		assertTrue(shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
		// After fine location is refused, a coarse grant is enough to start GPS.
		app.mainActivity.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, new int[] {0});
		App.idle();
		assertTrue(starter._gpsstarted);
	}

	@Test
	public void pauseStopsGpsAndTimer() throws Exception {
		App app = startAndAnswer(true);
		app.mainActivity.pause();
		App.idle();
		assertFalse(starter._gpsstarted);
		// Pausing removes every GPS request.
		assertTrue(shadowOf(locationManager()).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
		assertFalse(main.averageSpeedTimer.getEnabled());
	}
}
