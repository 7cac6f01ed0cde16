// Stand-in for the anywheresoftware.b4a runtime's B4AMenuItem: one item of an activity's options menu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public String eventName;
	public boolean addToBar;
}
