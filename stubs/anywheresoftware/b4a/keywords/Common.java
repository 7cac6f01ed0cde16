// Stand-in for the anywheresoftware.b4a runtime's Common keywords that this app calls.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final File File = null;

	public static class Colors {
		public static final int Transparent = android.graphics.Color.TRANSPARENT;
		public static final int Gray = android.graphics.Color.GRAY;
		public static final int Green = android.graphics.Color.GREEN;
		public static final int Red = android.graphics.Color.RED;
		public static final int Yellow = android.graphics.Color.YELLOW;
	}

	public static class Gravity {
		public static final int FILL = android.view.Gravity.FILL;
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class Typeface {
		public static final int STYLE_NORMAL = android.graphics.Typeface.NORMAL;

		public static android.graphics.Typeface LoadFromAssets(String fileName) {
			return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
		}

		public static android.graphics.Typeface CreateNew(android.graphics.Typeface typeface, int style) {
			return android.graphics.Typeface.create(typeface, style);
		}
	}

	public static int DipToCurrent(int length) {
		return (int) (Density * length);
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static B4XViewWrapper.B4XBitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
		InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName);
		try {
			bmp.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return bmp;
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/**
	 * The format is ignored in this stub and the value is printed with String.valueOf, so 5.0
	 * comes out as "5.0"; B4A applies the smart string format and prints numbers such as 5.0 as
	 * "5".
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return String.valueOf(value);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.lastException);
		return e;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** Starts an activity given by its module class, an Intent or an IntentWrapper. */
	public static void StartActivity(BA ba, Object activity) {
		Intent intent;
		if (activity instanceof Class)
			intent = new Intent(ba.context, (Class<?>) activity);
		else if (activity instanceof IntentWrapper)
			intent = ((IntentWrapper) activity).getObject();
		else
			intent = (Intent) activity;
		if (ba.currentActivity() != null) {
			ba.currentActivity().startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			BA.applicationContext.startActivity(intent);
		}
	}

	private static BA moduleBA(Object component) throws Exception {
		return (BA) ((Class<?>) component).getField("processBA").get(null);
	}

	/** Calls a sub of another module, unless that module is an activity that is paused. */
	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws Exception {
		return callSub(component, sub, new Object[] {argument});
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub, new Object[0]);
	}

	private static Object callSub(Object component, String sub, Object[] args) throws Exception {
		BA target = moduleBA(component);
		if (target == null || target.isActivityPaused())
			return "";
		return target.raiseEvent2(component, true, sub, false, args);
	}

	/**
	 * In this stub a target that is paused or not running is skipped, because CallSubNew returns
	 * "" for it; B4A's CallSubDelayed first starts the target activity or service and then calls
	 * the sub.
	 */
	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					CallSubNew(ba, component, sub);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * The sender filter is ignored in this stub, whereas B4A resumes only when the event is raised
	 * by that sender.
	 */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}
}
