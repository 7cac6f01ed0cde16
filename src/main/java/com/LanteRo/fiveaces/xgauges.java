/*
 * A dial gauge built from the designer. _designercreateview reads MinValue and MaxValue (0 and 100
 * when absent), stands a red needle panel on the base's centre, moves the designer's label into
 * the lower third and shows MinValue. After that, _setvalue clamps each value, writes it rounded
 * into the label and turns the needle. _initialize must run first, since it creates _xui.
 */
package com.LanteRo.fiveaces;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class xgauges {
private BA ba;
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _needle = null;
public LabelWrapper _lblvalue = null;
public double _minvalue = 0;
public double _maxvalue = 0;
public double _value = 0;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_xui = new B4XViewWrapper.XUI();
return "";
}
 //The dial is the base panel; the needle turns about the dial's centre and the designer's label shows the number
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
int _w = 0;
int _h = 0;
int _r = 0;
anywheresoftware.b4j.object.JavaObject _jo = null;
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_minvalue = BA.ObjectToNumber(_props.GetDefault("MinValue",0));
_maxvalue = BA.ObjectToNumber(_props.GetDefault("MaxValue",100));
_w = _mbase.getWidth();
_h = _mbase.getHeight();
// The needle is 90% of half the smaller side: a 200 × 160 px base gives r = 72.
_r = (int) (Math.min(_w,_h)/(double)2*0.9);
_needle = _xui.CreatePanel(ba,"");
_needle.setColor(Common.Colors.Red);
// The needle is 4 dip wide and centred on the x axis. Its top is at h/2 − r, so its bottom end
// sits on the centre.
_mbase.AddView((android.view.View)(_needle.getObject()),(int) (_w/(double)2-Common.DipToCurrent(2)),(int) (_h/(double)2-_r),Common.DipToCurrent(4),_r);
 //turn about the needle's bottom end, which is the dial's centre
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _needle.getObject());
_jo.RunMethod("setPivotY",new Object[]{(float) _r});
_lblvalue = _lbl;
_lblvalue.setGravity(Common.Gravity.CENTER);
// The label spans the full width, from 2h/3 down to the bottom.
_mbase.AddView((android.view.View)(_lblvalue.getObject()),0,(int) (_h*2/(double)3),_w,(int) (_h/(double)3));
_setvalue(_minvalue);
return "";
}
 //Shows the value, kept within MinValue and MaxValue: the needle sweeps 270 degrees from -135
public String  _setvalue(double _v) throws Exception{
_value = Math.max(_minvalue,Math.min(_maxvalue,_v));
_lblvalue.setText(BA.ObjectToCharSequence(BA.NumberToString(Common.Round(_value))));
// With a range of 0 to 260, a value of 130 gives −135 + 270 × 0.5 = 0, so the needle points
// straight up.
_needle.setRotation((float) (-135+270*(_value-_minvalue)/(_maxvalue-_minvalue)));
return "";
}
}
