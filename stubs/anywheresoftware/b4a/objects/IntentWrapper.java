// Stand-in for the anywheresoftware.b4a runtime's IntentWrapper: an Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** The intent's action, or "" where it has none. */
	public String getAction() {
		String action = getObject().getAction();
		return action == null ? "" : action;
	}

	public String ExtrasToString() {
		return String.valueOf(getObject().getExtras());
	}
}
