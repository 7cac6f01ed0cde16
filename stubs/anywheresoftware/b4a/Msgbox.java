// Stand-in for the anywheresoftware.b4a runtime's Msgbox: the app shows no modal dialogs, so there is none to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	/**
	 * Does nothing in this stub, whereas B4A closes the message boxes that are still showing.
	 */
	public static void dismiss(boolean onlyNonModal) {
	}
}
