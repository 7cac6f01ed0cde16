// Stand-in for the anywheresoftware.b4a runtime's ServiceHelper: the starter service runs before any activity's create sub.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	public static void init() {
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waitingForStarter = new ArrayList<Runnable>();

		/** Starts the starter service; until it has been created the activity's WaitForLayout stays queued (false). */
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean unused) {
			if (starterCreated)
				return true;
			waitingForStarter.add(waitForLayout);
			activity.startService(new Intent().setClassName(activity, activity.getPackageName() + ".starter"));
			return false;
		}

		public static void runWaitForLayouts() {
			starterCreated = true;
			for (Runnable r : waitingForStarter)
				BA.handler.post(r);
			waitingForStarter.clear();
		}

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitingForStarter.add(r);
		}

		public static void removeWaitForLayout() {
		}

		/** The intent that started the service, or the one that a receiver wrapped in it. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			iw.setObject(inner != null ? inner : intent == null ? new Intent() : intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean unused, Class<?> baClass) {
			context.startService(intent);
		}
	}
}
