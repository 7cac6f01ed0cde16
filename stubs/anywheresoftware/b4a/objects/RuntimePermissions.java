// Stand-in for the anywheresoftware.b4a runtime's RuntimePermissions: checks and requests dangerous permissions.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** A granted permission raises activity_permissionresult at once (posted); otherwise the current activity asks the user. */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
			return;
		}
		if (ba.currentActivity() == null)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, false});
		else
			ba.currentActivity().requestPermissions(new String[] {permission}, 1);
	}
}
