/*
 * Static view helpers for a code module: _process_globals creates the shared XUI object that
 * _addfillerpanel and _createimageview use to build panels, so it has to run before them. The
 * filler helper sizes a panel from the last list item and the list view's height; other helpers
 * wrap a native view in JavaObject or ImageViewWrapper to call Android methods directly. The
 * _initialized flag is set by _initialize, which _hapticfeedback calls first.
 */
package com.LanteRo.fiveaces;

public class xuiviewsutils {
	private static xuiviewsutils mostCurrent = new xuiviewsutils();
	public static boolean _initialized = false;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public setup _setup = null;
/**
 * A code module has no instance object, so this always throws.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
// Appends a filler panel so that the list content reaches the bottom of the visible area.
public static String _addfillerpanel(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _clv,int _fillercolor) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
b4a.example3.customlistview._clvitem _lastitem = null;
int _h = 0;
int _di = 0;
// An empty list gets no filler.
if (_clv._getsize()==0) return "";
_lastitem = _clv._getrawlistitem((int) (_clv._getsize()-1));
// Only adds a panel when the last item's bottom, its offset plus panel height, lies above the list
// view's bottom.
if (_lastitem.Offset+_lastitem.Panel.getHeight()<_clv._asview().getHeight()) { 
// Uses the process BA when present, otherwise the BA passed in.
_p = _xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"stub");
_p.setColor(_fillercolor);
// The height fills the remaining gap less 3dip: view height 800, last item offset 500, height 100
// and density 1 give 197.
_h = (int) (_clv._asview().getHeight()-_lastitem.Offset-_lastitem.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(3));
_di = 0;
if (_xui.getIsB4J()) { 
_di = 5;};
_p.SetLayoutAnimated(0,0,0,_clv._asview().getWidth(),_h+_di);
_clv._add(_p,"");
// After the filler is added, the content height is reduced by one divider size, keeping the filler
// from making the content taller than the remaining gap.
_clv._sv.setScrollViewContentHeight((int) (_clv._sv.getScrollViewContentHeight()-_clv._getdividersize()));
 };
return "";
}
public static b4ximageview  _createimageview(anywheresoftware.b4a.BA _ba) throws Exception{
b4ximageview _jv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
_jv = new b4ximageview();
_jv._initialize(_ba,anywheresoftware.b4a.keywords.Common.Null,"");
_p = _xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba,"");
_p.SetLayoutAnimated(0,0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(100),anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
// The base panel is 100dip square, the label argument is a wrapped null, and the property map asks
// for square corners, FIT resizing and a 0xffaaaaaa background color.
_jv._designercreateview(_p.getObject(),(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null))),anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"Round",false,"ResizeMode","FIT","BackgroundColor",0xffaaaaaa,"CornersRadius",0}));
return _jv;
}
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
if (_initialized==false) { 
_initialized = true;};
return "";
}
public static String  _hapticfeedback(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_initialize(_ba);
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_v.getObject()));
// Calls the native view's performHapticFeedback by reflection with the VIRTUAL_KEY constant.
_jo.RunMethod("performHapticFeedback",new Object[]{android.view.HapticFeedbackConstants.VIRTUAL_KEY});
return "";
}
public static String  _process_globals() throws Exception{
_initialized = false;
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public static String  _setviewalpha(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,float _alpha) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), (_v.getObject()));
// Sets the native view's alpha by reflection; Android takes 0 for transparent up to 1 for opaque.
_jo.RunMethod("setAlpha",new Object[]{_alpha});
return "";
}
public static String  _setbitmapfill(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
_v.SetBitmap(_bmp.getObject());
// The view must wrap an ImageView, or this cast throws ClassCastException; FILL gravity then
// stretches the bitmap over the view.
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_v.getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
return "";
}
public static String  _setviewtext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,Object _text) throws Exception{
_v.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
return "";
}
}
