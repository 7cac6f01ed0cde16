/*
 * UI tests that click main's buttons as a user would. They check the tag, visibility and
 * background of the ignition and engine buttons, then follow the setup button into the setup
 * activity and check where its labels land.
 */
package com.LanteRo.fiveaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ButtonsAndSetupTest {
	private static void click(anywheresoftware.b4a.objects.ButtonWrapper button) {
		button.getObject().performClick();
		// Runs any work that the click posted before the test checks the result.
		App.idle();
	}

	@Test
	public void ignitionTogglesAndEngineClickHidesTheEngineButton() throws Exception {
		App.start();
		App.connect();
		main m = main.mostCurrent;
		// The first click sets the tag to "true", hides the engine button and shows the stop icon.
		// The second click undoes all three.
		click(m._btnignition);
		assertEquals("true", m._btnignition.getTag());
		assertFalse(m._btnengine.getVisible());
		assertSame(m._stopicon.getObject(), m._btnignition.getObject().getBackground());
		click(m._btnignition);
		assertEquals("false", m._btnignition.getTag());
		assertTrue(m._btnengine.getVisible());
		assertSame(m._starticon.getObject(), m._btnignition.getObject().getBackground());
		// With ignition at "false", clicking the engine button hides that button.
		click(m._btnengine);
		assertFalse(m._btnengine.getVisible());
	}

	private static View withText(ViewGroup parent, String text) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i);
			if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
				return v;
		}
		// Fails with the missing text as the message.
		throw new AssertionError(text);
	}

	@Test
	public void setupClickOpensTheSetupScreen() throws Exception {
		App app = App.start();
		click(main.mostCurrent._btnsetup);
		// Robolectric records the intent instead of launching the activity, so the test builds
		// setup itself from that intent.
		Intent started = shadowOf(app.mainActivity.get()).getNextStartedActivity();
		assertEquals(setup.class.getName(), started.getComponent().getClassName());
		// The setup activity's layout is loaded only after idle, once its layout poll has run.
		Robolectric.buildActivity(setup.class, started).setup();
		App.idle();
		ViewGroup screen = setup.mostCurrent.layout;
		View circumference = withText(screen, "Circumference"), pulse = withText(screen, "Pulse");
		// Pulse starts 12 dip to the right of Circumference; at density 1.5 that is 18 px. The
		// cast truncates as pixel sizes do.
		assertEquals(circumference.getRight() + (int) (12 * Common.Density), pulse.getLeft());
		assertEquals(circumference.getTop(), pulse.getTop());
	}
}
