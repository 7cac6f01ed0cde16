// Stand-in for the SnakeView library's wrapper: keeps the last N values between min and max and draws them as a line.
package de.donmanfred;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayDeque;

public class SnakeViewwrapper extends AbsObjectWrapper<SnakeViewwrapper.SnakeView> {

	public static class SnakeView extends View {
		public final ArrayDeque<Float> values = new ArrayDeque<Float>();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private int maximumNumberOfValues = 10;
		private float minValue = 0, maxValue = 100;

		public SnakeView(Context context) {
			super(context);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.BLACK);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (values.size() < 2)
				return;
			float step = getWidth() / (float) (maximumNumberOfValues - 1);
			float x = 0, prevX = 0, prevY = 0;
			boolean first = true;
			for (float v : values) {
				float y = getHeight() * (maxValue - v) / (maxValue - minValue);
				if (!first)
					canvas.drawLine(prevX, prevY, x, y, paint);
				first = false;
				prevX = x;
				prevY = y;
				x += step;
			}
		}
	}

	public void _initialize(BA ba, Object callback, String eventName) {
		setObject(new SnakeView(ba.context));
	}

	public void _designercreateview(Object base, LabelWrapper label, Map props) {
		((BALayout) base).addView(getObject(), new BALayout.LayoutParams(0, 0, ((View) base).getLayoutParams().width, ((View) base).getLayoutParams().height));
	}

	public void setStrokeColor(int color) {
		getObject().paint.setColor(color);
		getObject().invalidate();
	}

	public void setMaximumNumberOfValues(int count) {
		getObject().maximumNumberOfValues = count;
	}

	public void setMaxValue(float value) {
		getObject().maxValue = value;
	}

	public void setMinValue(float value) {
		getObject().minValue = value;
	}

	/** Adds a value within min and max; the oldest goes once there are more than the maximum number. */
	public void addValue(float value) {
		SnakeView v = getObject();
		v.values.addLast(Math.max(v.minValue, Math.min(v.maxValue, value)));
		while (v.values.size() > v.maximumNumberOfValues)
			v.values.removeFirst();
		v.invalidate();
	}
}
