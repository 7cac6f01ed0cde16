// Stand-in for the anywheresoftware.b4a runtime's ActivityWrapper: the activity's root panel, which loads layouts.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String name) {
		setObject(ba.vg);
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), ba.activity);
	}
}
