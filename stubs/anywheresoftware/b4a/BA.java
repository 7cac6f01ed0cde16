// Stand-in for the anywheresoftware.b4a runtime's BA: finds a module's subs and raises events to them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static String packageName;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	/** A sub that can wait (Sleep, Wait For): resume continues it from its state. */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public final Context context;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA = new SharedProcessBA();
	public final Activity activity;
	public final BALayout vg;
	public Service service;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public Exception lastException;
	private final Object instance;
	private final HashMap<String, ResumableSub> waitFor = new HashMap<String, ResumableSub>();
	private boolean activityPaused;

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.processBA = processBA;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.instance = null;
		applicationContext = context.getApplicationContext();
		packageName = applicationContext.getPackageName();
	}

	/** The BA of a class module instance: its events call the instance's subs. */
	public BA(BA parent, Object instance) {
		this.context = parent.context;
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.instance = instance;
		loadHtSubs(instance.getClass());
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/**
	 * This stub ignores allowDuringPause and the paused flag and raises the event anyway. The B4A
	 * runtime skips the event while the activity is paused, unless allowDuringPause is true.
	 * throwErrorIfMissing is ignored too: a missing sub just gives null here.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		if (eventOwner() != this)
			return processBA.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		String name = event.toLowerCase(cul);
		try {
			ResumableSub waiting = waitFor.remove(name);
			if (waiting != null) {
				waiting.resume(this, params);
				return null;
			}
			Method m = htSubs.get(name);
			return m == null ? null : m.invoke(instance, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		raiseEventFromUI(sender, event, params);
	}

	/** Called by Wait For: the next raise of the event resumes the sub instead of calling a sub. */
	public void waitFor(String event, ResumableSub rs) {
		eventOwner().waitFor.put(event.toLowerCase(cul), rs);
	}

	/** An activity's BA hands its events on to its process BA; a process or class module BA takes its own. */
	private BA eventOwner() {
		return processBA != null && instance == null ? processBA : this;
	}

	/** The activity of the module whose process BA this is, while it has one. */
	public Activity currentActivity() {
		BA activityBA = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return activityBA == null ? null : activityBA.activity;
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
	}

	public boolean isActivityPaused() {
		return activityPaused;
	}

	public boolean runHook(String hookName, Object target, Object[] args) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value))
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}
}
