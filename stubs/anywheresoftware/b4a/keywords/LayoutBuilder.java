// Stand-in for the anywheresoftware.b4a runtime's LayoutBuilder: loads a layout file from the assets, runs its designer script and binds its views to the module's fields.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A layout file is "<name>.json": {"width": w, "height": h, "views": [...]}, w and h being the size (dip) it was drawn for.
 * Each view: name, type (Panel, Label, Button, ImageView or Custom), left, top, width, height (dip), and as needed
 * text, textSize (sp), textColor and color ("#AARRGGBB"), tag, and for Custom the class and its props.
 */
public class LayoutBuilder {
	/**
	 * In this stub this holds only the view wrapper, whereas B4A's version also keeps the
	 * horizontal and vertical anchors that the designer script uses.
	 */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	private static double scaleRate;
	private static double layoutDiagonal, pageDiagonal;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** A page larger than the layout's own size makes every view larger by 1 + rate * (diagonal ratio - 1), text included. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double f = 1 + scaleRate * (pageDiagonal / layoutDiagonal - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<View> w = v.vw;
			w.setLeft((int) (w.getLeft() * f));
			w.setTop((int) (w.getTop() * f));
			w.setWidth((int) (w.getWidth() * f));
			w.setHeight((int) (w.getHeight() * f));
			if (w.getObject() instanceof TextView) {
				TextView t = (TextView) w.getObject();
				t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
			}
		}
	}

	/**
	 * This stub reads the layout from <name>.json in the assets, whereas B4A loads the binary .bal
	 * file written by its visual designer.
	 */
	public static void loadLayout(String name, final BA ba, ViewGroup parent, Object module) throws Exception {
		JSONObject layout = new JSONObject(readAll(File.OpenInput(File.getDirAssets(), name + ".json")));
		float density = Common.Density;
		layoutDiagonal = Math.hypot(layout.getDouble("width"), layout.getDouble("height")) * density;
		pageDiagonal = Math.hypot(parent.getWidth(), parent.getHeight());
		Context context = parent.getContext();
		JSONArray list = layout.getJSONArray("views");
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject v = list.getJSONObject(i);
			final String viewName = v.getString("name").toLowerCase(BA.cul);
			String type = v.getString("type");
			View view = type.equals("Label") ? new TextView(context) : type.equals("Button") ? new Button(context)
					: type.equals("ImageView") ? new ImageView(context) : new BALayout(context);
			parent.addView(view, new BALayout.LayoutParams(dip(v, "left"), dip(v, "top"), dip(v, "width"), dip(v, "height")));
			if (view instanceof TextView)
				styleText((TextView) view, v);
			if (v.has("color"))
				view.setBackgroundColor(Color.parseColor(v.getString("color")));
			if (v.has("tag"))
				view.setTag(v.getString("tag"));
			// Only buttons get a click listener in this stub, whereas B4A labels, panels and image
			// views raise Click under their event name as well.
			if (view instanceof Button) {
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View clicked) {
						ba.raiseEventFromUI(clicked, viewName + "_click");
					}
				});
			}
			ViewWrapper<View> vw = new ViewWrapper<View>();
			vw.setObject(view);
			views.put(viewName, new ViewWrapperAndAnchor(vw));
		}
		Class.forName(BA.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, parent.getWidth(), parent.getHeight(), density);
		for (int i = 0; i < list.length(); i++)
			bind(list.getJSONObject(i), views, ba, module);
	}

	/** Puts the view into the module's field _<name>; a custom view class is initialized and creates itself on the view. */
	@SuppressWarnings("unchecked")
	private static void bind(JSONObject v, LinkedHashMap<String, ViewWrapperAndAnchor> views, BA ba, Object module) throws Exception {
		String viewName = v.getString("name").toLowerCase(BA.cul);
		View view = views.get(viewName).vw.getObject();
		Field field;
		try {
			field = module.getClass().getField("_" + viewName);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object current = field.get(module);
		if (v.has("class")) {
			Object custom = current != null ? current : Class.forName(v.getString("class")).getConstructor().newInstance();
			field.set(module, custom);
			custom.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(custom, ba, module, viewName);
			TextView tv = new TextView(view.getContext());
			styleText(tv, v);
			LabelWrapper label = new LabelWrapper();
			label.setObject(tv);
			Map props = new Map();
			props.Initialize();
			JSONObject p = v.optJSONObject("props");
			for (Iterator<String> keys = p == null ? null : p.keys(); keys != null && keys.hasNext();) {
				String key = keys.next();
				props.Put(key, p.get(key));
			}
			custom.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class).invoke(custom, view, label, props);
		} else {
			AbsObjectWrapper<View> w = (AbsObjectWrapper<View>) (current != null ? current : field.getType().getConstructor().newInstance());
			w.setObject(view);
			field.set(module, w);
		}
	}

	private static void styleText(TextView tv, JSONObject v) throws Exception {
		tv.setText(v.optString("text"));
		if (v.has("textSize"))
			tv.setTextSize((float) v.getDouble("textSize"));
		if (v.has("textColor"))
			tv.setTextColor(Color.parseColor(v.getString("textColor")));
	}

	private static int dip(JSONObject v, String key) throws Exception {
		return (int) Math.round(v.getDouble(key) * Common.Density);
	}

	private static String readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}
