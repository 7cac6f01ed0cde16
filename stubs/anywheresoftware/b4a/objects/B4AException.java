// Stand-in for the anywheresoftware.b4a runtime's B4AException: wraps the last exception that a BA recorded.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
}
