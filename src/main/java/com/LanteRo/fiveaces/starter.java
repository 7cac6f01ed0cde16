/*
 * Runs as an Android service that keeps the process-wide state for a Bluetooth serial link and a
 * GPS receiver, and passes their events on to the main module. On first creation it builds
 * processBA, has main set up the process globals through reflection, and then calls the
 * service_create handler, which initializes the GPS, Serial and BluetoothAdmin objects. _connect
 * starts discovery, _admin_devicefound connects to a device named "AEON", and _bluetooth_connected
 * wraps the socket streams in _asyncstreams. Incoming text reaches main as hex through
 * _ast_newtext. Outgoing frames go through _asyncstreams.writer, which only works after a
 * successful connection. Several senders pause 250 ms after writing, using resumable state
 * machines.
 */
package com.LanteRo.fiveaces;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.gps.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class starter extends Service {

	/**
	 * Hands each broadcast on to the starter service, attaching the received intent under
	 * "b4a_internal_intent" so that the start handling can read it later.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}

    /**
     * Returned class is the event target passed to _asyncstreams._initialize when the link
     * connects.
     */
    public static Class<?> getObject() {
        return starter.class;
    }
    
	@Override
	public void onCreate() {
		super.onCreate();
        // mostCurrent moves to each new instance, but processBA and the globals are only built
        // while processBA is still null, so a re-created service keeps the static state.
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.LanteRo.fiveaces", "com.LanteRo.fiveaces.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Looks up the class "main" in the app package and calls its static
                // initializeProcessGlobals; any failure is rethrown unchecked, which aborts
                // onCreate.
                Class<?> mainClass = Class.forName(BA.applicationContext.getPackageName() + ".main");
				mainClass.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "com.LanteRo.fiveaces.starter", processBA, _service, Common.Density);
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
		
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When StarterHelper.onStartCommand returns false, the start is queued with
    	// addWaitForLayout instead; that runnable raises service_create before handleStart and
    	// then removes its own wait entry.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY means Android does not restart the service by itself after killing it;
        // it runs again only when something starts it.
        return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
		processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// htSubs is filled by loadHtSubs in onCreate; if it has no service_start entry, nothing is
    	// raised. A handler that takes parameters receives the intent wrapped by
    	// handleStartIntent, which is the case for _service_start below.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
                processBA.raiseEvent(null, "service_start");         
            }
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs here; no service_destroy event is raised on this path, so _stopgps is not
        // reached from onDestroy.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}public static class ResumableSub_record_mileage extends BA.ResumableSub {
/**
 * Sends a kilometre value in a fixed frame, then waits 250 ms. State 0 writes and schedules the
 * sleep; state 1 ends the run on resumption.
 */
public ResumableSub_record_mileage(starter parent,int _valkpm) {
this.parent = parent;
this._valkpm = _valkpm;
}
starter parent;
int _valkpm;
ByteConverter _bc = null;
byte[] _bytes = null;
byte[] _triggerkm = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets state to -1 before acting, so a pass that falls out of the switch reaches
    // case -1 on the next loop turn and returns.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_bc = new ByteConverter();
// IntsToBytes yields four bytes per int. For example, 70000 is 0x00011170, giving 00 01 11 70, and
// only 01 11 70 are sent. Values from 16777216 up lose their top byte, and negative values lose
// their sign byte.
_bytes = _bc.IntsToBytes(new int[]{_valkpm});
// frame header followed by the three low-order bytes of the big-endian value
_triggerkm = new byte[]{(byte) (0x5A),(byte) (0xA5),(byte) (0x6),(byte) (0x83),(byte) (0x0),(byte) (0x99),_bytes[1],_bytes[2],_bytes[3]};
parent._asyncstreams.writer.Write(_triggerkm);
// Sleep returns control at once, so the caller of _record_mileage returns before the 250 ms pass;
// resume later runs with state 1.
Common.Sleep(processBA,this,250);
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Same write-then-sleep pattern as the mileage sender, using the frame built in state 0.
 */
public static class ResumableSub_SendCircumference extends BA.ResumableSub {
public ResumableSub_SendCircumference(starter parent,int _valcircum) {
this.parent = parent;
this._valcircum = _valcircum;
}
starter parent;
int _valcircum;
byte[] _triggercircum = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_triggercircum = new byte[]{};
parent._asyncstreams.writer.Write(_triggercircum);
Common.Sleep(processBA,this,250);
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Same write-then-sleep pattern, with the frame built in state 0.
 */
public static class ResumableSub_SendPulse extends BA.ResumableSub {
public ResumableSub_SendPulse(starter parent,int _valpulse) {
this.parent = parent;
this._valpulse = _valpulse;
}
starter parent;
int _valpulse;
byte[] _triggerpulse = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_triggerpulse = new byte[]{};
parent._asyncstreams.writer.Write(_triggerpulse);
Common.Sleep(processBA,this,250);
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Same write-then-sleep pattern, with the frame built in state 0.
 */
public static class ResumableSub_SendRevolution extends BA.ResumableSub {
public ResumableSub_SendRevolution(starter parent,int _valrevo) {
this.parent = parent;
this._valrevo = _valrevo;
}
starter parent;
int _valrevo;
byte[] _triggerrevo = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_triggerrevo = new byte[]{};
parent._asyncstreams.writer.Write(_triggerrevo);
Common.Sleep(processBA,this,250);
this.state = 1;
return;
case 1:
this.state = -1;
break;

            }
        }
    }
}
    /**
     * Static fields are shared by every instance of the service; instance fields such as
     * _mainmodule are reached through mostCurrent.
     */
    static starter mostCurrent;
	public static BA processBA;
    public static Serial _serial = null;
    public static Serial.BluetoothAdmin _bluetoothadmin = null;
    public static asyncstreamstext _asyncstreams = null;
    public static boolean _btready = false;
    /**
     * Set by _connect, and cleared when discovery finishes, when a connect result arrives or when
     * the stream terminates; main is told through SetState after each of the last three.
     */
    public static boolean _bt_connecting = false;
    public static RuntimePermissions _runtimepermissions = null;
    public static GPS _gps = null;
    public static boolean _gpsstarted = false;
    /**
     * Holds the most recent incoming text in hex form.
     */
    public static String _hexreceived = "";
    private ServiceHelper _service;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _mainmodule = null;
    public setup _setupmodule = null;
    public xuiviewsutils _xuiviewsutils = null;
/**
 * Only an exact, case-sensitive match on "AEON" connects. Discovery is cancelled first, and the
 * outcome arrives in _bluetooth_connected.
 */
public static String  _admin_devicefound(String _name,String _address) throws Exception{
Common.LogImpl("","Device found: "+Common.SmartStringFormatter("",_name),0);
if (_name.equals("AEON")) { 
Common.LogImpl("","Trying to connect...",0);
_bluetoothadmin.CancelDiscovery();
_serial.Connect(processBA,_address);
 };
return "";
}
public static String  _admin_discoveryfinished() throws Exception{
_bt_connecting = Common.False;
return "";
}
public static boolean  _application_error(B4AException _error,String _stacktrace) throws Exception{
return Common.True;
}
/**
 * Text is encoded as UTF-8 before hex conversion; for example, "AB" becomes bytes 0x41 0x42,
 * giving "4142". The call needs mostCurrent to be set.
 */
public static String  _ast_newtext(String _newtext) throws Exception{
// forward the received text to main as a hex string
_hexreceived = mostCurrent._mainmodule.byteConverter.HexFromBytes(_newtext.getBytes("UTF8"));
Common.CallSubNew2(processBA,mostCurrent._mainmodule.getObject(),"MessageFromDevice",_hexreceived);
return "";
}
public static String  _ast_terminated() throws Exception{
_bt_connecting = Common.False;
Common.CallSubNew(processBA,mostCurrent._mainmodule.getObject(),"SetState");
return "";
}
/**
 * On success, any open stream is closed before reinitializing, so the new socket streams replace
 * the old ones. On failure, only the last exception is logged.
 */
public static String  _bluetooth_connected(boolean _success) throws Exception{
if (_success) { 
if (_asyncstreams.IsInitialized()) { 
_asyncstreams.close();
 };
// Uses the starter class as event target with an empty event prefix.
_asyncstreams._initialize(processBA,starter.getObject(),"",(File.InputStreamWrapper)(AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), _serial.getInputStream())),(File.OutputStreamWrapper)(AbsObjectWrapper.ConvertToWrapper(new File.OutputStreamWrapper(), _serial.getOutputStream())));
Common.LogImpl("","BT_Connected",0);
 }else {
Common.LogImpl("",BA.ObjectToString(Common.LastException(processBA)),0);
 };
_bt_connecting = Common.False;
Common.CallSubNew(processBA,mostCurrent._mainmodule.getObject(),"SetState");
return "";
}
/**
 * Needs _bluetoothadmin initialized by _service_create; the device search result comes back
 * through _admin_devicefound and _admin_discoveryfinished.
 */
public static String  _connect() throws Exception{
_bluetoothadmin.StartDiscovery();
_bt_connecting = Common.True;
Common.CallSubNew(processBA,mostCurrent._mainmodule.getObject(),"SetState");
return "";
}
public static String  _gps_gpsstatus(List _satellites) throws Exception{
Common.CallSubNew2(processBA,mostCurrent._mainmodule.getObject(),"GpsStatus",_satellites);
return "";
}
public static String  _gps_locationchanged(LocationWrapper _location1) throws Exception{
Common.CallSubNew2(processBA,mostCurrent._mainmodule.getObject(),"LocationChanged",_location1);
return "";
}
/**
 * Resets every static field. The objects created here still need the Initialize calls in
 * _service_create before use.
 */
public static String  _process_globals() throws Exception{
_serial = new Serial();
_bluetoothadmin = new Serial.BluetoothAdmin();
_asyncstreams = new asyncstreamstext();
_btready = false;
_bt_connecting = false;
_runtimepermissions = new RuntimePermissions();
_gps = new GPS();
_gpsstarted = false;
_hexreceived = "";
return "";
}
/**
 * Passes a null parent and runs state 0 synchronously; the rest of the sub continues after the
 * sleep.
 */
public static void  _record_mileage(int _valkpm) throws Exception{
ResumableSub_record_mileage rsub = new ResumableSub_record_mileage(null,_valkpm);
rsub.resume(processBA, null);
}
public static String  _record_setup() throws Exception{
_asyncstreams.writer.Write(new byte[]{});
return "";
}
public static void  _sendcircumference(int _valcircum) throws Exception{
ResumableSub_SendCircumference rsub = new ResumableSub_SendCircumference(null,_valcircum);
rsub.resume(processBA, null);
}
/**
 * Writes the caller's bytes unchanged; the caller must build the whole frame.
 */
public static String  _sendmessage(byte[] _message) throws Exception{
_asyncstreams.writer.Write(_message);
return "";
}
public static String  _sendblankframe() throws Exception{
_asyncstreams.writer.Write(new byte[]{});
return "";
}
public static String  _sendblankframealt() throws Exception{
_asyncstreams.writer.Write(new byte[]{});
return "";
}
public static void  _sendpulse(int _valpulse) throws Exception{
ResumableSub_SendPulse rsub = new ResumableSub_SendPulse(null,_valpulse);
rsub.resume(processBA, null);
}
public static void  _sendrevolution(int _valrevo) throws Exception{
ResumableSub_SendRevolution rsub = new ResumableSub_SendRevolution(null,_valrevo);
rsub.resume(processBA, null);
}
/**
 * The prefixes "GPS", "bluetooth" and "admin" match the handler names _gps_*, _bluetooth_connected
 * and _admin_*.
 */
public static String  _service_create() throws Exception{
_gps.Initialize("GPS");
_serial.Initialize("bluetooth");
_bluetoothadmin.Initialize(processBA,"admin");
return "";
}
public static String  _service_destroy() throws Exception{
_stopgps();
return "";
}
/**
 * Only logs whether the intent action is the ACL_CONNECTED broadcast; it starts no connection
 * itself.
 */
public static String  _service_start(final IntentWrapper _startingintent) throws Exception{
Common.LogImpl("",_startingintent.ExtrasToString(),0);
if ((_startingintent.getAction()).equals("android.bluetooth.device.action.ACL_CONNECTED")) { 
Common.LogImpl("","bluetooth is connected",0);
 }else {
Common.LogImpl("","bluetooth not connected",0);
 };
return "";
}
/**
 * The _gpsstarted guard makes repeated calls harmless. Start asks for updates with zero minimum
 * time and zero minimum distance.
 */
public static String  _startgps() throws Exception{
if (_gpsstarted==Common.False) { 
_gps.Start(processBA,0,0);
_gpsstarted = Common.True;
 };
return "";
}
/**
 * Stops only when started and clears the flag, so a later _startgps starts again.
 */
public static String  _stopgps() throws Exception{
if (_gpsstarted==Common.True) { 
_gps.Stop();
_gpsstarted = Common.False;
 };
return "";
}
}
