// Stand-in for the anywheresoftware.b4a runtime's ImageViewWrapper: an ImageView.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(ba.context));
	}

	/** FILL stretches the bitmap over the view; any other gravity fits it inside. */
	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
	}
}
