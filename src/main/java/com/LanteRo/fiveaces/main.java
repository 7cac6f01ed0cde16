/*
 * Runs the dashboard screen. It forwards the Android activity lifecycle, menu, key and permission
 * callbacks into the B4A runtime as named events, and it implements those event subs as static
 * methods. On create it builds a process-wide BA once and waits for the first layout pass. It then
 * runs the globals subs and activity_create, which loads the "dash" layout, styles the indicator
 * labels, seeds the speed chart and restores the button state from the database. Device messages
 * come in through _messagefromdevice, which drives the gauges, labels and indicator colours.
 * Resume requests location permissions and starts GPS through the starter service. State is shared
 * through static fields and mostCurrent.
 */
package com.LanteRo.fiveaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;

import b4a.example.dateutils;

import de.donmanfred.SnakeViewwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared by a real
	 * pause in onPause. Every static event sub reaches its views through it, so those subs only
	 * work while it is non-null.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in every onCreate so that WaitForLayout polls again for the new instance. It
	 * is set true once a measured layout has been seen, which makes later queued polls return at
	 * once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and cleared right after the first create event, so
	 * the database initialize in _activity_create runs once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the process-wide _process_globals subs run only
     * once, even when the activity is created again.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only by the first onCreate of the process and reused by every later instance. It
	 * raises every event in this class.
	 */
	public static BA processBA;
    /**
     * Stays null until afterFirstLayout runs for this instance. onResume relies on that null to
     * skip the resume event while creation is still pending.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read by onCreateOptionsMenu. When it is null, no options
     * menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is not the one being created.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process BA as paused.
     */
    public static boolean dontPause;

    /**
     * Payload for the starter's SendMessage. Each button click resets it before sending its UTF-8
     * bytes.
     */
    public static String pendingMessage = "";
/**
 * Loaded from the timer table row selected in _restoresavedstate; the stored text is parsed as a
 * double and truncated.
 */
public static int mcuTimerTally = 0; //timer tally
public static dbconnect dbConnection = null;

  /**
   * Four key arrays for decodeXorString. Entries 0 to 2 are computed on the first call and kept;
   * entry 3 is rebuilt on every call from the salt.
   */
  private static byte[][] xorKeys;
/**
 * Created in _process_globals and initialized in _activity_create with a 1000 ms interval and
 * event AverageSpeed. Resume enables it and pause disables it.
 */
public static Timer averageSpeedTimer = null;
/**
 * Process-wide converter that _messagefromdevice uses to turn hex payloads into UTF-8 text for the
 * odometer and trip labels.
 */
public static ByteConverter byteConverter = null;
    public Common __c = null;
    public static String _msg = "";
    /**
     * The instance fields from here down get fresh wrapper objects from _globals on each create,
     * before activity_create runs. The views among them are then used after LoadLayout("dash").
     */
    public Phone.PhoneWakeState _phonew = null;
    public LabelWrapper _lblpop = null;
    public B4XViewWrapper.XUI _xui = null;
    public BitmapDrawable _starticon = null;
    public BitmapDrawable _stopicon = null;
    public BitmapDrawable _engicon = null;
    public BitmapDrawable _icolow = null;
    public BitmapDrawable _icohigh = null;
    public B4XViewWrapper _fntignition = null;
    public B4XViewWrapper _fnttank = null;
    public B4XViewWrapper _fntoil = null;
    public B4XViewWrapper _fnttemp = null;
    public B4XViewWrapper _fntbatt = null;
    public B4XViewWrapper _fntchoke = null;
    public B4XViewWrapper _fntbreak = null;
    public B4XViewWrapper _fntleft = null;
    public B4XViewWrapper _fntright = null;
    public B4XViewWrapper _fnthighbeam = null;
    public B4XViewWrapper _fntble = null;
    public B4XViewWrapper _fntabs = null;
    public B4XViewWrapper _fntslight = null;
    public B4XViewWrapper _lblgear = null;
    public ButtonWrapper _btnignition = null;
    public ButtonWrapper _btnengine = null;
    /**
     * Four gauges driven separately: speed and rpm from device messages, fuel from the device fuel
     * field, and tilt from the phone's orientation pitch.
     */
    public xgauges _xspeedgauge = null;
    public xgauges _xfuelgauge = null;
    public xgauges _xtiltgauge = null;
    public xgauges _xrpmgauge = null;
    /**
     * Scrolling speed chart. activity_create limits it to 10 values in the range 0 to 260, and
     * every speed message appends one value.
     */
    public SnakeViewwrapper _speedview = null;
    public BitmapDrawable _ischart = null;
    public Phone.PhoneOrientation _po = null;
    public ButtonWrapper _btnsetup = null;
    public PhoneEvents _pe = null;
    public LabelWrapper _lblodo = null;
    public LabelWrapper _lbltrp = null;
    public ImageViewWrapper _logo_aeon = null;
    public dateutils _dateutils = null;
    public com.LanteRo.fiveaces.starter _starter = null;
    public com.LanteRo.fiveaces.setup _setup = null;
    public com.LanteRo.fiveaces.xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates or reuses the process BA, sets the window features, installs an empty BALayout as
	 * the content view, and schedules WaitForLayout. The real setup waits until the layout has a
	 * size.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, the shared BA is built, its subs are loaded and
		// the device density is recorded. On later creations, a lingering earlier instance is
		// finished instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.LanteRo.fiveaces", "com.LanteRo.fiveaces.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused so that no resume-dependent work runs before afterFirstLayout clears the
        // flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below; Android rejects
        // requestFeature once content has been set.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Clears the link to the previous instance's activity BA; afterFirstLayout installs the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when startFromActivity returns true; wl is
        // handed to that call as well.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured. It then fixes the layout params to
	 * the measured pixel size, so that later layout changes do not resize the root, and runs
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the view yet, so the poll re-posts
			// itself instead of continuing.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// For example, a measured 1080 x 1920 root gets params of exactly 1080 by 1920 pixels
			// instead of its original match-parent values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA and ActivityWrapper, runs the process and activity globals, then
	 * raises activity_create followed by activity_resume. Many callbacks test activityBA or
	 * _activity for null, so this step must happen before they can work.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one was waiting for layout; the
        // stale one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.LanteRo.fiveaces", "com.LanteRo.fiveaces.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so that views created by LoadLayout for this instance start
        // from a fresh counter.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.LanteRo.fiveaces.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals create dbConnection, the timer and byteConverter, and
        // _globals creates the view wrappers. activity_create uses all of these.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create event, so every later create passes FirstTime = false.
		isFirst = false;
		// activity_create can cause another instance to become current. In that case this one must
		// not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called through reflection so that the menu
        // is rebuilt with the items added during create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Queues a menu item for onCreateOptionsMenu. It must be called before the menu is built to
     * take effect.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * can take over the menu entirely; otherwise one Android item is added per queued B4AMenuItem,
	 * and false is returned when none were queued.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // A click raises the lower-cased event name plus "_click", with the item title as the
            // sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 /**
  * The home button raises activity_actionbarhomeclick. Every other item falls through to the
  * default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 /**
  * Only forwards the start hook; no B4A event is raised.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Only forwards the stop hook.
  */
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one menu item to its click event name.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class token that other modules pass to calls such as StartActivity or CallSub to
     * reach this activity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Sub-existence lookups are cached on the first key event so that later key presses skip the
     * check.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Gives the onkeydown hook first chance, then routes the key to activity_keypress if that sub
	 * exists, and otherwise falls back to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is handled by posting the event to the handler; the key is
			// reported as consumed immediately. Other keys run the sub synchronously.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res) 
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. Posted runs use kc; direct runs pass the key
	 * code.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result on Back finishes the
			// activity. Any other false result returns false so that the default handling runs.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Mirrors onKeyDown for activity_keyup, without the Back special case.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes getIntent return the newest intent for any later handler.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with UserClosed equal to isFinishing. It then marks the process paused
     * and clears mostCurrent unless dontPause is set, and remembers an unfinished instance for the
     * next onCreate.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means creation never finished, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes pending ResumeMessage runs and later WaitForLayout polls do
        // nothing for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish keeps a weak reference so that a new instance can finish
        // this one later.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the previous-instance reference and forwards the destroy hook; no B4A event is raised.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and, once creation has completed, posts the resume event instead
     * of raising it inline. During creation afterFirstLayout raises resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
        
        
	}
    /**
     * Holds the activity weakly so that a queued message does not keep a finished activity alive.
     * It raises resume only if that activity is still current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // mostCurrent is checked again before raising the event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Hands the result to the BA's result dispatch, then forwards the request and result codes to
	 * the hook.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising "globals" runs _globals, which replaces every view wrapper field of the current
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per requested permission, with a granted flag from the
     * matching grantResults index. For example, permissions [fine, coarse] with results [GRANTED,
     * DENIED] give the events (fine, true) and (coarse, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * True when this activity or the setup activity has a current instance, that is, when either is
 * between resume and a real pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (setup.mostCurrent != null);
return vis;}

/**
 * Loads the dash layout and prepares it: gauge start values, icons, fonts, colours and chart seed
 * data. It then sets up the timer and phone events, restores the saved button state and asks the
 * starter to connect.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
// Keeps the device awake while this activity runs.
Phone.PhoneWakeState.KeepAlive(processBA,true);

 //Load the connection from the database class

if (_firsttime) {
// dbConnection is process-wide, so it is initialized only on the first create; later creates reuse
// the open connection.
main.dbConnection._initialize(processBA);
 }
// Every view access below depends on this layout having been loaded first.
mostCurrent._activity.LoadLayout("dash",mostCurrent.activityBA);
mostCurrent._xspeedgauge._setvalue(0);
mostCurrent._xfuelgauge._setvalue(0);
// The tilt gauge rests at 60, the same offset that _po_orientationchanged adds to the pitch.
mostCurrent._xtiltgauge._setvalue(60);
mostCurrent._xrpmgauge._setvalue(0);
// Button icons used by _restoresavedstate and the click handlers to show the ignition and engine
// state.
mostCurrent._starticon.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"start.png").getObject());
mostCurrent._stopicon.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"stop.png").getObject());
mostCurrent._engicon.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"engine.png").getObject());
mostCurrent._icolow.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"nolimit.png").getObject());
mostCurrent._icohigh.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"limit.png").getObject());
mostCurrent._ischart.Initialize(Common.LoadBitmap(Common.File.getDirAssets(),"backspeedchart.png").getObject());
 //try to set all the fonts to the default font
mostCurrent._fntignition.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntignition.getTextSize()));
// Each label gets a normal-style font at its current text size, so the layout's sizes are kept.
mostCurrent._fnttank.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fnttank.getTextSize()));
mostCurrent._fntoil.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntoil.getTextSize()));
mostCurrent._fnttemp.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fnttemp.getTextSize()));
mostCurrent._fntbatt.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntbatt.getTextSize()));
mostCurrent._fntchoke.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntchoke.getTextSize()));
mostCurrent._fntbreak.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntbreak.getTextSize()));
mostCurrent._fntabs.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntabs.getTextSize()));
mostCurrent._fntble.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntble.getTextSize()));
mostCurrent._fntslight.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntslight.getTextSize()));
mostCurrent._fntleft.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntleft.getTextSize()));
mostCurrent._fntright.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fntright.getTextSize()));
mostCurrent._fnthighbeam.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(""),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._fnthighbeam.getTextSize()));
// The gear label alone uses the bundled Gravedigger.ttf font.
mostCurrent._lblgear.setFont(mostCurrent._xui.CreateFont(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Gravedigger.ttf"),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_NORMAL),mostCurrent._lblgear.getTextSize()));
 //color schemes
mostCurrent._fntignition.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
// Initial colours: gray means an indicator is off. Ignition and gear start green and the slight
// label starts yellow; _messagefromdevice switches these colours later.
mostCurrent._fnttank.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntoil.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fnttemp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntbatt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntchoke.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntbreak.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntabs.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntble.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._lblgear.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._fntslight.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._fntleft.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fntright.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._fnthighbeam.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 //make the background behind the labels transparent
mostCurrent._fntignition.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Transparent backgrounds let the labels sit over the layout's own background.
mostCurrent._fnttank.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntoil.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fnttemp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntbatt.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntchoke.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntbreak.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntabs.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntble.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblgear.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntslight.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntleft.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntright.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fnthighbeam.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._fntignition.setText(BA.ObjectToCharSequence(""));
mostCurrent._fnttank.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntoil.setText(BA.ObjectToCharSequence(""));
mostCurrent._fnttemp.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntbatt.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntchoke.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntbreak.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntabs.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntble.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblgear.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntslight.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntleft.setText(BA.ObjectToCharSequence(""));
mostCurrent._fntright.setText(BA.ObjectToCharSequence(""));
mostCurrent._fnthighbeam.setText(BA.ObjectToCharSequence(""));
 //Customize the SnakeView
mostCurrent._speedview.setStrokeColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The chart keeps the last 10 values and is scaled from 0 to 260, which matches the values seeded
// below.
mostCurrent._speedview.setMaximumNumberOfValues(10);
mostCurrent._speedview.setMaxValue(260);
mostCurrent._speedview.setMinValue(0);
// Nine seed values fill the chart before live speed values arrive; each later value pushes the
// oldest one out once 10 are held.
mostCurrent._speedview.addValue(60);
mostCurrent._speedview.addValue(60);
mostCurrent._speedview.addValue(90);
mostCurrent._speedview.addValue(65);
mostCurrent._speedview.addValue(100);
mostCurrent._speedview.addValue(70);
mostCurrent._speedview.addValue(150);
mostCurrent._speedview.addValue(240);
mostCurrent._speedview.addValue(260);
 //initialize average speed timer
averageSpeedTimer.Initialize(processBA,"AverageSpeed",1000);
mostCurrent._pe.Initialize(processBA,"");
 //restore the saved settings from the database
_restoresavedstate();
 //ask the starter service to connect
Common.CallSubNew(processBA,starter.getObject(),"Connect");

 return "";
}
/**
 * Stops GPS through a delayed starter call, orientation listening and the timer, undoing what the
 * resume sub starts.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
Common.CallSubDelayed(processBA,starter.getObject(),"StopGPS");
mostCurrent._po.StopListening(processBA);
averageSpeedTimer.setEnabled(false);
 return "";
}
/**
 * Starts GPS only when the coarse-location permission has been granted; any other permission or a
 * refusal does nothing.
 */
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
 if ((_permission).equals("android.permission.ACCESS_COARSE_LOCATION")) {
if (_result) {
Common.CallSubNew(processBA,starter.getObject(),"StartGPS");
 };
 };
 return "";
}
/**
 * Runs the resumable resume sub; it returns at the first WaitFor and continues when the permission
 * result arrives.
 */
public static void _activity_resume() throws Exception {
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the resume sub. It checks and requests fine, then coarse, location permission.
 * If GPS is off, it shows a toast and opens the location settings. If GPS is on, it requests fine
 * location again, waits for the result and starts GPS when granted. Every path ends in state 18,
 * which starts orientation listening and the timer and refreshes the BLE label.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.LanteRo.fiveaces.main parent) {
this.parent = parent;
}
com.LanteRo.fiveaces.main parent;
String _permission = "";
boolean _result = false;

/**
 * Each break re-enters the switch with the new state. A return leaves the loop either at the end
 * (state -1) or while suspended in WaitFor (state 19).
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Only a missing permission goes through state 3 to request it; otherwise control moves straight
// to the coarse check.
if (starter._runtimepermissions.Check("android.permission.ACCESS_FINE_LOCATION") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
starter._runtimepermissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
 if (true) break;

case 4:
this.state = 7;
if (starter._runtimepermissions.Check("android.permission.ACCESS_COARSE_LOCATION") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
starter._runtimepermissions.CheckAndRequest(processBA,"android.permission.ACCESS_COARSE_LOCATION");
 if (true) break;

case 7:
this.state = 18;
// With GPS disabled, the flow skips the permission wait entirely and goes to state 18 after
// opening the settings.
if (starter._gps.getGPSEnabled() == false) { 
this.state = 9;
}else { 
this.state = 11;
}if (true) break;

case 9:
this.state = 18;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please enable the GPS device."),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,starter._gps.getLocationSettingsIntent());
if (true) break;

case 11:
this.state = 12;
starter._runtimepermissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
 //wait for the permission result before starting the GPS
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
// State 19 is where the sub continues when activity_permissionresult arrives; the event's
// arguments come in as result.
this.state = 19;
return;
case 19:
this.state = 12;
// result[0] is the permission name and result[1] its granted flag, the same pair that
// onRequestPermissionsResult raises.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 12:
this.state = 17;
// A refused permission skips the GPS start and falls through states 17 and 18.
if (_result) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,starter.getObject(),"StartGPS");
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
// Reached on every path, including when GPS is off, so orientation and the timer run even without
// GPS.
main.mostCurrent._po.StartListening(processBA,"");
averageSpeedTimer.setEnabled(true);
_setstate();

default:
            break;
        }
    }
}
}
/**
 * The timer's tick handler; it has an empty body.
 */
public static String  _averagespeed_tick() throws Exception{
 return "";
}
/**
 * Sends the payload bytes to the starter's SendMessage and hides the engine button until the
 * ignition handler shows it again.
 */
public static String  _btnengine_click() throws Exception{
pendingMessage = "";
Common.CallSubNew2(processBA,starter.getObject(),"SendMessage",pendingMessage.getBytes("UTF8"));
mostCurrent._btnengine.setVisible(false);
 return "";
}
/**
 * Toggles the ignition tag between "true" and "false" and updates the icon, sends the payload, and
 * shows the engine button only when the tag becomes "false". It then stores the new tag in the
 * mode column of ignition row 1. For example, tag "true" gets the start icon and tag "false", and
 * the engine button becomes visible.
 */
public static String  _btnignition_click() throws Exception{
 //ignition button
if ((mostCurrent._btnignition.getTag()).equals("true")) {
 //the true and false are coming from the button tag
 //Change button icon
mostCurrent._btnignition.setBackground(mostCurrent._starticon.getObject());
// Both branches send a freshly reset payload through the starter before the tag changes.
pendingMessage = "";
Common.CallSubNew2(processBA,starter.getObject(),"SendMessage",pendingMessage.getBytes("UTF8"));
mostCurrent._btnignition.setTag("false");
mostCurrent._btnengine.setVisible(true);
mostCurrent._fntignition.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._btnignition.setBackground(mostCurrent._stopicon.getObject());
pendingMessage = "";
Common.CallSubNew2(processBA,starter.getObject(),"SendMessage",pendingMessage.getBytes("UTF8"));
mostCurrent._btnignition.setTag("true");
mostCurrent._btnengine.setVisible(false);
mostCurrent._fntignition.setText(BA.ObjectToCharSequence(""));
 };
 //update the database
main.dbConnection.database.ExecNonQuery("UPDATE ignition set mode ='"+BA.ObjectToString(mostCurrent._btnignition.getTag())+"' WHERE ID = 1");
 return "";
}
/**
 * Opens the setup activity; this activity pauses while setup is shown.
 */
public static String  _btnsetup_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,setup.getObject());
 return "";
}
/**
 * Replaces each instance field with a new, empty wrapper. It runs before activity_create, so
 * LoadLayout and the code after it work on these objects.
 */
public static String  _globals() throws Exception{
main.mostCurrent._phonew = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
main.mostCurrent._lblpop = new anywheresoftware.b4a.objects.LabelWrapper();
main.mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
main.mostCurrent._starticon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
main.mostCurrent._stopicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
main.mostCurrent._engicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
main.mostCurrent._icolow = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
main.mostCurrent._icohigh = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
main.mostCurrent._fntignition = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fnttank = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntoil = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fnttemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntbatt = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntchoke = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntbreak = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntleft = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntright = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fnthighbeam = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntble = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntabs = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._fntslight = new anywheresoftware.b4a.objects.B4XViewWrapper();
main.mostCurrent._lblgear = new anywheresoftware.b4a.objects.B4XViewWrapper();
main._msg = "";
main.mostCurrent._btnignition = new anywheresoftware.b4a.objects.ButtonWrapper();
main.mostCurrent._btnengine = new anywheresoftware.b4a.objects.ButtonWrapper();
main.mostCurrent._xspeedgauge = new com.LanteRo.fiveaces.xgauges();
main.mostCurrent._xfuelgauge = new com.LanteRo.fiveaces.xgauges();
main.mostCurrent._xtiltgauge = new com.LanteRo.fiveaces.xgauges();
main.mostCurrent._xrpmgauge = new com.LanteRo.fiveaces.xgauges();
main.mostCurrent._speedview = new de.donmanfred.SnakeViewwrapper();
main.mostCurrent._ischart = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
main.mostCurrent._po = new anywheresoftware.b4a.phone.Phone.PhoneOrientation();
main.mostCurrent._btnsetup = new anywheresoftware.b4a.objects.ButtonWrapper();
main.mostCurrent._pe = new anywheresoftware.b4a.phone.PhoneEvents();
main.mostCurrent._lblodo = new anywheresoftware.b4a.objects.LabelWrapper();
main.mostCurrent._lbltrp = new anywheresoftware.b4a.objects.LabelWrapper();
main.mostCurrent._logo_aeon = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Satellite status handler; it has an empty body.
 */
public static String  _gpsstatus(anywheresoftware.b4a.objects.collections.List  _satellites) throws Exception{
return "";
}
/**
 * Battery change handler; it has an empty body.
 */
public static String  _hg_batterychanged(int _progress,int _max,boolean _newevent,anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
return "";
}
/**
 * Reads the timer, gear_ratio, tire and ignition tables in ID order. Each loop acts only on the
 * row whose selected column equals "1"; the gear_ratio and tire loops take no action on that row.
 * The ignition row restores both button tags and icons. Each cursor is closed after its loop.
 */
public static String  _restoresavedstate() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _j = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _j1 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c2 = null;
int _j2 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c3 = null;
int _j3 = 0;
 //Get the timer tally from the database
 //Select all records from the table
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main.dbConnection.database.ExecQuery("SELECT * FROM timer ORDER by ID")));
 //Loop through all rows using a For loop (this way we know the last row index)
{
// The loops count from 0 up to rowCount - 1 in steps of 1. For example, 3 rows visit 0, 1 and 2,
// while an empty table gives a limit of -1 and no pass.
final int step102 = 1;
final int limit102 = (int) (_c.getRowCount()-1);
for (_j = 0 ; (step102 > 0 && _j <= limit102) || (step102 < 0 && _j >= limit102) ; _j = ((int)(0 + _j + step102)) ) {
 //Move to a row
_c.setPosition(_j);
if ((_c.GetString("")).equals(BA.NumberToString(1))) {
// The tally text is parsed as a double and truncated, so "12.0" becomes 12.
mcuTimerTally = (int) Double.parseDouble(_c.GetString("tally"));
anywheresoftware.b4a.keywords.Common.LogImpl("","Timer tally MCU : "+BA.NumberToString(mcuTimerTally),0);
 };
 }
};
_c.Close();
 //get gear ratios
 //Select all records from the table
_c1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main.dbConnection.database.ExecQuery("SELECT * FROM gear_ratio ORDER by ID")));
 //Loop through all rows using a For loop (this way we know the last row index)
{
final int step117 = 1;
final int limit117 = (int) (_c1.getRowCount()-1);
for (_j1 = 0 ; (step117 > 0 && _j1 <= limit117) || (step117 < 0 && _j1 >= limit117) ; _j1 = ((int)(0 + _j1 + step117)) ) {
 //Move to a row
_c1.setPosition(_j1);
// The selected row is found here, but no values are read from it.
if ((_c1.GetString("")).equals(BA.NumberToString(1))) {
 };
 }
};
_c1.Close();
 //get the tire size
 //Select all records from the table
_c2 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main.dbConnection.database.ExecQuery("SELECT * FROM tire ORDER by ID")));
 //Loop through all rows using a For loop (this way we know the last row index)
{
final int step125 = 1;
final int limit125 = (int) (_c2.getRowCount()-1);
for (_j2 = 0 ; (step125 > 0 && _j2 <= limit125) || (step125 < 0 && _j2 >= limit125) ; _j2 = ((int)(0 + _j2 + step125)) ) {
 //Move to a row
_c2.setPosition(_j2);
// As with gear ratios, the tire row is located but not used.
if ((_c2.GetString("")).equals(BA.NumberToString(1))) {
 };
 }
};
_c2.Close();
 //get the IGNITION
 //Select all records from the table
_c3 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main.dbConnection.database.ExecQuery("SELECT * FROM ignition ORDER by ID")));
 //Loop through all rows using a For loop (this way we know the last row index)
{
final int step133 = 1;
final int limit133 = (int) (_c3.getRowCount()-1);
for (_j3 = 0 ; (step133 > 0 && _j3 <= limit133) || (step133 < 0 && _j3 >= limit133) ; _j3 = ((int)(0 + _j3 + step133)) ) {
 //Move to a row
_c3.setPosition(_j3);
// The matching ignition row supplies the mode and engine tags that the button handlers later test.
if ((_c3.GetString("")).equals(BA.NumberToString(1))) {
 //restore the button modes
mostCurrent._btnignition.setTag(_c3.GetString("mode"));
mostCurrent._btnengine.setTag(_c3.GetString("engine"));
 //Change icon
 //if tag is true change it to be the icon that is correct
if ((mostCurrent._btnignition.getTag()).equals("false")) {
// A "false" tag shows the start icon and any other tag shows the stop icon, the same mapping
// _btnignition_click uses.
mostCurrent._btnignition.setBackground(mostCurrent._starticon.getObject());
 }else {
mostCurrent._btnignition.setBackground(mostCurrent._stopicon.getObject());
 };
 //engine on/off button
if ((mostCurrent._btnengine.getTag()).equals("false")) {
// Both engine branches set the same icon and label text, so the engine tag does not change what is
// shown here.
mostCurrent._btnengine.setBackground(mostCurrent._engicon.getObject());
mostCurrent._fntignition.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._btnengine.setBackground(mostCurrent._engicon.getObject());
mostCurrent._fntignition.setText(BA.ObjectToCharSequence(""));
 };
 };
 }
};
// After restoring, the engine button is always hidden with the engine icon, whatever the saved
// engine tag says.
mostCurrent._btnengine.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnengine.setBackground(mostCurrent._engicon.getObject());
_c3.Close();
return "";
}
public static String  _locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
return "";
}
/**
 * Ignores messages of 20 characters or fewer. The first 20 characters select which field to read,
 * and hex slices at fixed offsets are converted for rpm, speed, fuel, odometer and trip. The whole
 * message is then matched against a fixed list of commands that set indicator colours or the gear
 * text.
 */
public static String  _messagefromdevice(String _data) throws Exception{
String _prefix = "";
long _value = 0L;
long _fuel = 0L;
if (_data.length()>20) { 
_prefix = _data.substring(0,20);
 //hex values are left-padded before conversion
if ((_prefix).equals("")) {
// Three hex digits at 21 to 23 are left-padded to eight digits, which gives the four bytes
// _hextoint needs. For example, "0F0" becomes "000000F0", which is 240. The message must be at
// least 24 characters long.
_value = _hextoint("00000"+_data.substring(21,24));
// Only rpm values below 239 reach the gauge, so the 240 in the example above is dropped.
if (_value<239) { 
mostCurrent._xrpmgauge._setvalue(anywheresoftware.b4a.keywords.Common.Round(_value));
 };
 };
if ((_prefix).equals("")) {
// Speed uses everything from index 25 to the end. For example, "03C" is padded to "0000003C",
// which is 60, and that value goes to both the gauge and the chart.
_value = _hextoint("00000"+_data.substring(25,_data.length()));
mostCurrent._xspeedgauge._setvalue(anywheresoftware.b4a.keywords.Common.Round(_value));
mostCurrent._speedview.addValue(anywheresoftware.b4a.keywords.Common.Round(_value));
 };
if ((_prefix).equals("")) {
// Fuel is read from the same 21 to 23 slice as rpm, but with no upper limit.
_fuel = _hextoint("00000"+_data.substring(21,24));
mostCurrent._xfuelgauge._setvalue(anywheresoftware.b4a.keywords.Common.Round(_fuel));
 };
if ((_prefix).equals("")) {
// The odometer field from index 60 is hex-encoded UTF-8 text. For example, "313233" is shown as
// "123".
String _odo = _data.substring(60,_data.length());
mostCurrent._lblodo.setText(BA.ObjectToCharSequence(""+byteConverter.StringFromBytes(byteConverter.HexToBytes(_odo),"utf8")+""));
 };
if ((_prefix).equals("")) {
// The trip field from index 76 is decoded the same way and shown with a "TRIP " prefix.
String _trip = _data.substring(76,_data.length());
mostCurrent._lbltrp.setText(BA.ObjectToCharSequence("TRIP "+byteConverter.StringFromBytes(byteConverter.HexToBytes(_trip),"utf8")+""));
 };
// switchObjectToInt returns the index of the first candidate equal to the message, or -1 if none
// matches, in which case no case runs. Indexes 0 to 13 come in alert/normal pairs for oil,
// temperature, tank, battery, choke, ABS and brake; 14 to 20 set the gear text; 21 to 26 switch
// the right and left turn indicators and the high beam.
switch (BA.switchObjectToInt(_data,"","","","","","","","","","","","","","","","","","","","","","","","","","","")) {
case 0:
mostCurrent._fntoil.setTextColor(mostCurrent._xui.Color_Red);
 break;
case 1:
mostCurrent._fntoil.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 2:
mostCurrent._fnttemp.setTextColor(mostCurrent._xui.Color_Red);
 break;
case 3:
mostCurrent._fnttemp.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 4:
mostCurrent._fnttank.setTextColor(mostCurrent._xui.Color_RGB(255,127,80));
 break;
case 5:
mostCurrent._fnttank.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 6:
mostCurrent._fntbatt.setTextColor(mostCurrent._xui.Color_Red);
 break;
case 7:
mostCurrent._fntbatt.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 8:
mostCurrent._fntchoke.setTextColor(mostCurrent._xui.Color_Yellow);
 break;
case 9:
mostCurrent._fntchoke.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 10:
mostCurrent._fntabs.setTextColor(mostCurrent._xui.Color_RGB(255,127,80));
 break;
case 11:
mostCurrent._fntabs.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 12:
mostCurrent._fntbreak.setTextColor(mostCurrent._xui.Color_Red);
 break;
case 13:
mostCurrent._fntbreak.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 14:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence(""));
 break;
case 15:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence("1"));
 break;
case 16:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence("2"));
 break;
case 17:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence("3"));
 break;
case 18:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence("4"));
 break;
case 19:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence("5"));
 break;
case 20:
mostCurrent._lblgear.setText(BA.ObjectToCharSequence("6"));
 break;
case 21:
mostCurrent._fntright.setTextColor(mostCurrent._xui.Color_Green);
 break;
case 22:
mostCurrent._fntright.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 23:
mostCurrent._fntleft.setTextColor(mostCurrent._xui.Color_Green);
 break;
case 24:
mostCurrent._fntleft.setTextColor(mostCurrent._xui.Color_Gray);
 break;
case 25:
mostCurrent._fnthighbeam.setTextColor(mostCurrent._xui.Color_Blue);
 break;
case 26:
mostCurrent._fnthighbeam.setTextColor(mostCurrent._xui.Color_Gray);
 break;
}
;
 };
return "";
}
/**
 * Tilt shows 60 plus the pitch. For example, a pitch of -15 shows 45.
 */
public static String  _po_orientationchanged(float _azimuth,float _pitch,float _roll) throws Exception{
mostCurrent._xtiltgauge._setvalue(60+_pitch);
return "";
}
/**
 * Runs every module's process globals once per process, in order: dateutils, main, starter, setup,
 * xuiviewsutils. A checked exception is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        b4a.example.dateutils._process_globals();
main._process_globals();
starter._process_globals();
setup._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
		
    }
}
 //Decodes an obfuscated string in place: XOR with the package name, version name, version code and salt
public static String decodeXorString(byte[] b, int salt) throws Exception {
// Integer division drops the remainder, so a salt of 7 gives 7 / 3 = 2 before the constant is
// added. The result becomes the per-call fourth key.
int s = salt / 3 + 911864;

// All of the work happens in the anonymous class's instance initializer, which runs when the
// object is constructed; its run method is empty.
new Runnable() {
{
// The package name, version name and version code keys are read once and cached in the static
// array for later calls.
if (xorKeys == null) {
xorKeys = new byte[4][];
xorKeys[0] = BA.packageName.getBytes("UTF8");
xorKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");

if (xorKeys[1].length == 0)
xorKeys[1] = "".getBytes("UTF8");
// Only the low byte of the version code is kept as a one-byte key.
xorKeys[2] = new byte[] {(byte)BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName,0).versionCode};
}
// The fourth key is s split into four bytes, most significant first.
xorKeys[3] = new byte[] {(byte)(s >>> 24),(byte)(s >>> 16),(byte)(s >>>  8),(byte)s};
// Each key is repeated cyclically over the input: with a 3-byte key, byte j uses key[j % 3]. XOR
// is its own inverse and order-independent, so applying the same salt twice restores the original
// bytes.
for (int i = 0;i < xorKeys.length ;i++) {
try {
for (int j = 0;j < b.length ;j++) {
b[j] ^= xorKeys[i][j % xorKeys[i].length];
}
}catch (Exception e) {
throw new RuntimeException(e);
}
}
}

@Override
public void run() {
}
};
// The array passed in has been changed in place; the returned string is that array read as UTF-8.
return new String(b,"UTF8");
}
/**
 * Creates the process-wide objects used by activity_create and the handlers. It runs only through
 * initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
pendingMessage = "";
dbConnection = new com.LanteRo.fiveaces.dbconnect();
mcuTimerTally = 0;
averageSpeedTimer = new anywheresoftware.b4a.objects.Timer();
byteConverter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return "";
}
/**
 * The BLE label turns gray while the starter reports it is connecting, and blue RGB(0,130,252)
 * otherwise.
 */
public static String  _setstate() throws Exception{
if (starter._bt_connecting==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._fntble.setTextColor(mostCurrent._xui.Color_Gray);
 }else {
mostCurrent._fntble.setTextColor(mostCurrent._xui.Color_RGB(0,130,252));
 };
return "";
}
public static int  _hextoint(String _s) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _p = null;
 //Converting from Hex to Integer. Make sure the string has an even number of characters.
_p = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// Only the first four bytes form the result, so at least eight hex digits are needed; any bytes
// beyond four are ignored.
return _p.IntsFromBytes(_p.HexToBytes(_s))[0];
}
public static long  _hextolong(String _s) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _p = null;
byte[] _b = null;
byte[] _hex = null;
 //Converting from Hex to Long: the first four bytes go into the low half of an 8-byte buffer
_p = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
// A zeroed 8-byte buffer holds the value.
_b = new byte[8];
_hex = _p.HexToBytes(_s);
// The first four decoded bytes go into positions 4 to 7. For example, "000000FF" leaves the upper
// half zero and yields 255.
Bit.ArrayCopy(_hex,0,_b,4,4);
return _p.LongsFromBytes(_b)[0];
}
}
