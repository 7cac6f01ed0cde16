/*
 * Turns the bytes arriving on a pair of streams into whole text lines. An AsyncStreams delivers
 * each chunk to _writer_newdata, which keeps unfinished text in _sb until a line feed arrives and
 * then passes each finished line to the target. The end of the stream is passed on as
 * <eventname>_terminated. _initialize must run first, since it creates both the buffer and the
 * stream.
 */
package com.LanteRo.fiveaces;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class asyncstreamstext {
private BA ba;
public Common __c = null;
public AsyncStreams writer = null;
public Object _mtarget = null;
public String _meventname = "";
public StringBuilder _sb = null;
 //Reads text from the streams and raises <eventname>_newtext(line) on the target for each line
public String  _initialize(BA _ba,Object _target,String _eventname,File.InputStreamWrapper _in,File.OutputStreamWrapper _out) throws Exception{
// The BA is bound to this instance, so the writer's newdata and terminated events call this
// object's _writer_ subs.
ba = new BA(_ba, this);
_mtarget = _target;
_meventname = _eventname;
_sb = new StringBuilder();
writer = new AsyncStreams();
// The "writer" prefix routes the stream's events to _writer_newdata and _writer_terminated.
writer.Initialize(ba,_in.getObject(),_out.getObject(),"writer");
return "";
}
public boolean IsInitialized() {
return ba != null;
}
public String  _writer_newdata(byte[] _buffer) throws Exception{
String _s = new String(_buffer,"UTF8");
int _i = 0;
_sb.append(_s);
 //a line ends with LF; a CR before it is dropped
for (_i = _sb.indexOf("\n"); _i >= 0; _i = _sb.indexOf("\n")) {
String _line = _sb.substring(0,_i);
// The LF is deleted with the line. For example, with "ab\r\ncd" buffered, "ab" is raised and "cd"
// waits for its LF.
_sb.delete(0,_i+1);
if (_line.endsWith("\r")) { 
_line = _line.substring(0,_line.length()-1);};
Common.CallSubNew2(ba,_mtarget,_meventname+"_newtext",_line);
}
return "";
}
public String  _writer_terminated() throws Exception{
Common.CallSubNew(ba,_mtarget,_meventname+"_terminated");
return "";
}
public void close() throws Exception{
writer.Close();
}
}
