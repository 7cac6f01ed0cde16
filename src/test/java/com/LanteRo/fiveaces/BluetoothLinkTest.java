/*
 * Tests the Bluetooth link that starter runs, and main's hex helpers. Each test starts a fresh app
 * through App and reads its results from the "B4A" log tag, from starter's statics and from the
 * text colour of main's _fntble label.
 */
package com.LanteRo.fiveaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {
	@Test
	public void onlyTheControllerNamedAeonIsConnectedTo() throws Exception {
		App.start();
		// A device named "PHONE" leaves discovery running and the app still connecting.
		App.found("PHONE");
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		assertTrue(starter._bt_connecting);
		App.connect();
		assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		assertTrue(starter._asyncstreams.IsInitialized());
		assertTrue(logged().contains("BT_Connected"));
		// The same colour is expected after a failed connection in the next test.
		assertEquals(Color.rgb(0, 130, 252), ((TextView) main.mostCurrent._fntble.getObject()).getCurrentTextColor());
	}

	@Test
	public void aFailedConnectionLogsItsError() throws Exception {
		App.start();
		// The controller's socket is closed first, so the app's connect fails and the last log
		// line is the IOException.
		App.controller().close();
		App.connect();
		assertFalse(starter._asyncstreams.IsInitialized());
		assertTrue(logged().get(logged().size() - 1).startsWith("java.io.IOException"));
		assertEquals(Color.rgb(0, 130, 252), ((TextView) main.mostCurrent._fntble.getObject()).getCurrentTextColor());
	}

	@Test
	public void recordMileageSendsItsFrame() throws Exception {
		App.start();
		BluetoothSocket controller = App.connect();
		// The value 0x012345 should appear as the last three bytes of the frame, high byte first.
		// The 0x06 before it equals the six bytes that follow it.
		starter._record_mileage(0x012345);
		InputStream in = shadowOf(controller).getOutputStreamSink();
		byte[] frame = new byte[9];
		// A read can return fewer bytes than asked for, so the loop reads until all nine have
		// arrived.
		for (int n = 0; n < 9;)
			n += in.read(frame, n, 9 - n);
		assertArrayEquals(new byte[] {0x5A, (byte) 0xA5, 0x06, (byte) 0x83, 0x00, (byte) 0x99, 0x01, 0x23, 0x45}, frame);
	}

	@Test
	public void aclConnectedBroadcastStartsTheStarterWithIt() throws Exception {
		App app = App.start();
		assertTrue(logged().contains("bluetooth not connected"));
		// After this broadcast the app asks for starter again. The test hands that intent to the
		// running service with startId 2.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.bluetooth.device.action.ACL_CONNECTED"));
		App.idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		app.starterService.withIntent(started).startCommand(0, 2);
		assertTrue(logged().contains("bluetooth is connected"));
	}

	private static ArrayList<String> logged() {
		ArrayList<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void hexConversions() throws Exception {
		// "000000EF" gives 239.
		assertEquals(239, main._hextoint("00000" + "0EF"));
		// "FFFFFFFF" does not fit a positive int and comes back as −1.
		assertEquals(-1, main._hextoint("FFFFFFFF"));
		// Only the first eight hex digits are used: "1234567899" gives 0x12345678.
		assertEquals(0x12345678, main._hextoint("1234567899"));
		// The long version reads the same eight digits without a sign, giving 4294967295 and
		// 0x01020304.
		assertEquals(4294967295L, main._hextolong("FFFFFFFF"));
		assertEquals(0x01020304L, main._hextolong("0102030405"));
	}
}
