/*
 * Checks the dashboard that main builds on start: icon and button positions relative to each other
 * and to the panel, the first reading of each gauge, the speed chart's samples, that Bluetooth
 * discovery has begun and that dbconnect made its four tables. A second test repeats a layout
 * check on a 940 × 640 dp landscape screen, and a third drives the speed gauge past both ends of
 * its range.
 */
package com.LanteRo.fiveaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import de.donmanfred.SnakeViewwrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardStartTest {
	private static String shown(xgauges gauge) {
		return gauge._lblvalue.getObject().getText().toString();
	}

	@Test
	public void dashboardStarts() throws Exception {
		App.start();
		main m = main.mostCurrent;
		float scale = Common.Density;
		View panel = m.layout.getChildAt(0), tank = m._fnttank.getObject(), oil = m._fntoil.getObject(), ignition = m._btnignition.getObject();
		// Offsets are given in dip, multiplied by Common.Density and truncated to whole pixels.
		assertEquals(tank.getRight() + (int) (10 * scale), oil.getLeft());
		assertEquals(tank.getTop(), oil.getTop());
		assertEquals("", ((TextView) m._fntslight.getObject()).getText().toString());
		// The ignition button sits 20 dip in from the panel's right and bottom edges.
		assertEquals(panel.getRight() - (int) (20 * scale), ignition.getRight());
		assertEquals(panel.getBottom() - (int) (20 * scale), ignition.getBottom());
		assertEquals("0", shown(m._xspeedgauge));
		assertEquals("0", shown(m._xfuelgauge));
		// The tilt gauge starts at 60, not 0 like the others.
		assertEquals("60", shown(m._xtiltgauge));
		assertEquals("0", shown(m._xrpmgauge));
		// These nine values must be exactly the speed view's sample points, in this order.
		assertArrayEquals(new Object[] {60f, 60f, 90f, 65f, 100f, 70f, 150f, 240f, 260f},
				((SnakeViewwrapper.SnakeView) m._speedview.getObject()).values.toArray());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
		// Counts which of the four named tables exist in sqlite_master.
		Cursor c = main.dbConnection.database.ExecQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name IN ('timer', 'gear_ratio', 'tire', 'ignition')");
		assertEquals(4, c.getCount());
		c.close();
	}

	@Test
	@Config(qualifiers = "w940dp-h640dp-land")
	public void tankIconFollowsTheSpeedGaugeOnALargerScreen() throws Exception {
		App.start();
		View speed = main.mostCurrent._xspeedgauge._mbase.getObject(), tank = main.mostCurrent._fnttank.getObject();
		// On this screen, the tank icon's left edge is 40 dip past the speed gauge's horizontal
		// centre.
		assertEquals(speed.getLeft() + speed.getWidth() / 2 + (int) (40 * Common.Density), tank.getLeft());
	}

	@Test
	public void gaugeKeepsValuesWithinItsRange() throws Exception {
		App.start();
		xgauges speed = main.mostCurrent._xspeedgauge;
		// 300 is clamped to 260, the maximum, so the needle is at −135 + 270 × 260/260 = 135.
		speed._setvalue(300);
		assertEquals("260", shown(speed));
		assertEquals(135f, speed._needle.getObject().getRotation(), 0.01);
		// −5 is clamped to 0, so the needle returns to −135.
		speed._setvalue(-5);
		assertEquals("0", shown(speed));
		assertEquals(-135f, speed._needle.getObject().getRotation(), 0.01);
	}
}
