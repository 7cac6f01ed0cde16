// Stand-in for the anywheresoftware.b4a runtime's Serial library: a Bluetooth serial (RFCOMM) link and the Bluetooth adapter's discovery.
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class Serial {
	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private String eventName;
	private BluetoothSocket socket;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Opens the link off the UI thread, then raises <event>_connected(success). */
	public void Connect(final BA ba, final String macAddress) {
		new Thread(new Runnable() {
			public void run() {
				boolean success = false;
				try {
					BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
					BluetoothSocket s = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
					s.connect();
					socket = s;
					success = true;
				} catch (Exception e) {
					ba.lastException = e;
				}
				ba.raiseEventFromDifferentThread(Serial.this, null, 0, eventName + "_connected", false, new Object[] {success});
			}
		}).start();
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public static class BluetoothAdmin {
		private BluetoothAdapter adapter;

		/** Raises <event>_devicefound(name, address) and <event>_discoveryfinished from the adapter's broadcasts. */
		public void Initialize(final BA ba, String eventName) {
			final String event = eventName.toLowerCase(BA.cul);
			adapter = BluetoothAdapter.getDefaultAdapter();
			// Only DeviceFound and DiscoveryFinished are raised in this stub, whereas B4A's
			// BluetoothAdmin also raises StateChanged and DiscoveryStarted.
			IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			ba.context.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
						BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
						String name = device.getName();
						ba.raiseEvent(this, event + "_devicefound", name == null ? "" : name, device.getAddress());
					} else {
						ba.raiseEvent(this, event + "_discoveryfinished");
					}
				}
			}, filter);
		}

		public boolean StartDiscovery() {
			return adapter.startDiscovery();
		}

		public boolean CancelDiscovery() {
			return adapter.cancelDiscovery();
		}
	}
}
