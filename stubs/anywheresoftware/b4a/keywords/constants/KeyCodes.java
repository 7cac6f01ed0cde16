// Stand-in for the anywheresoftware.b4a runtime's KeyCodes: the key code that the activities compare with.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
