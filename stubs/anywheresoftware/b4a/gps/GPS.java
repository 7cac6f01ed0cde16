// Stand-in for the anywheresoftware.b4a runtime's GPS: location updates from the GPS provider (<event>_locationchanged) and satellite status (<event>_gpsstatus).
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class GPS {
	private String eventName;
	private LocationListener locationListener;
	private GnssStatus.Callback statusCallback;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	/** Starts listening; the satellites list holds the number of each satellite in view. */
	@SuppressWarnings("MissingPermission")
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		// Only LocationChanged and GpsStatus are raised in this stub, whereas B4A's GPS also
		// raises UserEnabled when the user switches the GPS provider on or off.
		locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper lw = new LocationWrapper();
				lw.setObject(location);
				ba.raiseEvent(GPS.this, eventName + "_locationchanged", lw);
			}
		};
		statusCallback = new GnssStatus.Callback() {
			@Override
			public void onSatelliteStatusChanged(GnssStatus status) {
				ArrayList<Object> satellites = new ArrayList<Object>();
				for (int i = 0; i < status.getSatelliteCount(); i++)
					satellites.add(status.getSvid(i));
				List list = new List();
				list.setObject(satellites);
				ba.raiseEvent(GPS.this, eventName + "_gpsstatus", list);
			}
		};
		LocationManager lm = manager();
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, locationListener, Looper.getMainLooper());
		lm.registerGnssStatusCallback(statusCallback, BA.handler);
	}

	public void Stop() {
		LocationManager lm = manager();
		if (locationListener != null)
			lm.removeUpdates(locationListener);
		if (statusCallback != null)
			lm.unregisterGnssStatusCallback(statusCallback);
		locationListener = null;
		statusCallback = null;
	}
}
