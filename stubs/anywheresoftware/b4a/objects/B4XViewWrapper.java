// Stand-in for the anywheresoftware.b4a runtime's B4XViewWrapper and XUI: a view of any kind, and the cross-platform helpers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class B4XViewWrapper extends ViewWrapper<View> {

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}

	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	public static class XUI {
		public final int Color_Red = Color.RED;
		public final int Color_Gray = Color.GRAY;
		public final int Color_Yellow = Color.YELLOW;
		public final int Color_Green = Color.GREEN;
		public final int Color_Blue = Color.BLUE;

		public int Color_RGB(int r, int g, int b) {
			return Color.rgb(r, g, b);
		}

		public B4XFont CreateFont(Typeface typeface, float size) {
			return new B4XFont(typeface, size);
		}

		/** A new empty panel; its events would go to the given BA under the event name. */
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			// The event name is ignored in this stub, so the panel raises no Click or Touch
			// events, unlike B4X panels created with that name.
			B4XViewWrapper p = new B4XViewWrapper();
			p.setObject(new BALayout(ba.context));
			return p;
		}

		public boolean getIsB4J() {
			return false;
		}
	}

	private TextView textView() {
		return (TextView) getObject();
	}

	public void setText(CharSequence text) {
		textView().setText(text);
	}

	public void setTextColor(int color) {
		textView().setTextColor(color);
	}

	public float getTextSize() {
		return textView().getTextSize() / textView().getResources().getDisplayMetrics().scaledDensity;
	}

	public void setFont(B4XFont font) {
		textView().setTypeface(font.typeface);
		textView().setTextSize(font.size);
	}

	/**
	 * The duration is ignored in this stub and the view moves at once, whereas B4X animates the
	 * move and resize over that many milliseconds.
	 */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		setLeft(left);
		setTop(top);
		setWidth(width);
		setHeight(height);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void setRotation(float degrees) {
		getObject().setRotation(degrees);
	}

	/** A background of the colour with rounded corners and a border. */
	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		getObject().setBackground(d);
	}

	public void SetBitmap(Bitmap bitmap) {
		((ImageView) getObject()).setImageBitmap(bitmap);
	}

	/** The height of a scroll view's content panel. */
	public int getScrollViewContentHeight() {
		return ((ViewGroup) getObject()).getChildAt(0).getLayoutParams().height;
	}

	public void setScrollViewContentHeight(int height) {
		View content = ((ViewGroup) getObject()).getChildAt(0);
		content.getLayoutParams().height = height;
		content.requestLayout();
	}
}
