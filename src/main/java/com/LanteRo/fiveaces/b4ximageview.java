/*
 * A custom view that the designer builds. _designercreateview wraps the designer's base panel,
 * fills it with one image view, reads the Round, ResizeMode, BackgroundColor and CornersRadius
 * properties, and applies them through _update. _initialize must run before it, because it creates
 * the image view that designer creation adds.
 */
package com.LanteRo.fiveaces;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview {
private BA ba;
public Common __c = null;
public B4XViewWrapper _mbase = null;
public ImageViewWrapper _iv = null;
public boolean _mround = false;
public String _resizemode = "";
public int _mbackgroundcolor = 0;
public int _mcornersradius = 0;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
ba = _ba;
_iv = new ImageViewWrapper();
return "";
}
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_iv.Initialize(ba,"");
// The image view gets the base's size as it is at this moment.
_mbase.AddView((android.view.View)(_iv.getObject()),0,0,_mbase.getWidth(),_mbase.getHeight());
_mround = BA.ObjectToBoolean(_props.Get("Round"));
_resizemode = BA.ObjectToString(_props.Get("ResizeMode"));
_mbackgroundcolor = (int) (BA.ObjectToNumber(_props.Get("BackgroundColor")));
// CornersRadius is given in dip and is turned into pixels here, so the rounding matches the screen
// density.
_mcornersradius = Common.DipToCurrent((int) (BA.ObjectToNumber(_props.Get("CornersRadius"))));
_update();
return "";
}
 //A round view has corners of half its smaller side; FILL stretches the image, any other mode fits it inside
public String  _update() throws Exception{
int _radius = 0;
_radius = _mcornersradius;
if (_mround) { 
// A base of 100 × 60 px gives a radius of 30, and CornersRadius is ignored.
_radius = (int) (Math.min(_mbase.getWidth(),_mbase.getHeight())/(double)2);};
// The border width is 0, so only the background colour and the corner radius show.
_mbase.SetColorAndBorder(_mbackgroundcolor,0,0,_radius);
if ((_resizemode).equals("FILL")) { 
_iv.setGravity(Common.Gravity.FILL);
 }else {
_iv.setGravity(Common.Gravity.CENTER);
 };
return "";
}
}
