/*
 * The setup screen's activity, driven by the B4A runtime. onCreate builds the shared process BA
 * once, installs an empty BALayout and polls every 5 ms until that layout has a size. Only then
 * does afterFirstLayout build the activity BA and raise activity_create, which loads the "setup"
 * layout. The statics processBA, mostCurrent and isFirst outlive each instance, so a re-created
 * activity reuses the process BA and reports isFirst false. The paused flag is true from creation
 * until layout ends and again after onPause.
 */
package com.LanteRo.fiveaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class setup extends Activity implements B4AActivity {
	public static setup mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.LanteRo.fiveaces", "com.LanteRo.fiveaces.setup");
			processBA.loadHtSubs(this.getClass());
		}
		// Events stay marked paused until afterFirstLayout clears the flag.
		processBA.setActivityPaused(true);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Polling starts here; WaitForLayout reschedules itself until the layout has been
		// measured.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			// Polling stops once the layout is done, or when the activity has paused, since
			// onPause sets mostCurrent to null.
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet, so the check runs again 5
			// ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout's params to its first measured size before any views are loaded
			// into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.LanteRo.fiveaces", "com.LanteRo.fiveaces.setup");
		// The process BA holds the activity BA only weakly, so the BA's currentActivity can reach
		// it without keeping a finished activity alive.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		BA.LogInfo("** Activity (setup) Create, isFirst = " + isFirst + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Any later creation in this process reports isFirst false.
		isFirst = false;
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Before the first layout, activityBA is still null, so the paused flag stays set until
		// afterFirstLayout clears it.
		if (activityBA != null)
			processBA.setActivityPaused(false);
	}
    public static Class<?> getObject() {
		return setup.class;
	}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("setup",mostCurrent.activityBA);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
