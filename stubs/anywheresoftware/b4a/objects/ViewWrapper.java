// Stand-in for the anywheresoftware.b4a runtime's ViewWrapper: position, size and state of a view inside a BALayout.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	private BALayout.LayoutParams layoutParams() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		BALayout.LayoutParams lp = p == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, p.width, p.height);
		v.setLayoutParams(lp);
		return lp;
	}

	private void update() {
		getObject().requestLayout();
	}

	public int getLeft() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : 0;
	}

	public int getTop() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : 0;
	}

	public int getWidth() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p == null ? 0 : p.width;
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p == null ? 0 : p.height;
	}

	public void setLeft(int left) {
		layoutParams().left = left;
		update();
	}

	public void setTop(int top) {
		layoutParams().top = top;
		update();
	}

	public void setWidth(int width) {
		layoutParams().width = width;
		update();
	}

	public void setHeight(int height) {
		layoutParams().height = height;
		update();
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}
}
