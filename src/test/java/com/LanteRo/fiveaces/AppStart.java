/*
 * Prints a table of the dashboard after start. The view names come from the dash.json asset, and
 * entry i is paired with child i of main's layout, so the file's order must match the order in
 * which the views were added. Each row gives position and size, plus text and colour when a text
 * view is found.
 */
package com.LanteRo.fiveaces;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric (not a test): starts it and prints each view of the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		App.start();
		ViewGroup dash = main.mostCurrent.layout;
		JSONArray views = new JSONObject(new String(dash.getContext().getAssets().open("dash.json").readAllBytes(), "UTF-8")).getJSONArray("views");
		System.out.println("name                left  top width height  text colour");
		for (int i = 0; i < views.length(); i++) {
			View v = dash.getChildAt(i);
			TextView t = text(v);
			// The colour prints as eight hex digits of ARGB; opaque white prints as #FFFFFFFF.
			System.out.printf("%-18s %5d %4d %5d %6d  %-8s %s%n", views.getJSONObject(i).getString("name"), v.getLeft(), v.getTop(), v.getWidth(), v.getHeight(),
					t == null ? "" : "\"" + t.getText() + "\"", t == null ? "" : String.format("#%08X", t.getCurrentTextColor()));
		}
	}

	/** The view's text, or that of the first label inside it (a gauge's number). */
	private static TextView text(View v) {
		if (v instanceof TextView)
			return (TextView) v;
		// Searches depth first and returns the first text view found in child order.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = text(((ViewGroup) v).getChildAt(i));
			if (t != null)
				return t;
		}
		return null;
	}
}
