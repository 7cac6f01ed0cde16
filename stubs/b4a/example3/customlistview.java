// Stand-in for the customlistview library class: a scrolling column of panels with a divider between items.
package b4a.example3;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview {
	public static class _clvitem {
		public B4XViewWrapper Panel;
		public int Offset;
	}

	/** The scroll view; it is also the list's own view. */
	public B4XViewWrapper _sv = null;
	private BALayout content;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	private int dividerSize;

	/**
	 * The callback and event name are ignored here, so no item events are raised, while the
	 * library keeps them to raise its events.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		ScrollView sv = new ScrollView(ba.context);
		content = new BALayout(ba.context);
		sv.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		_sv = new B4XViewWrapper();
		_sv.setObject(sv);
		dividerSize = Common.DipToCurrent(2);
		return "";
	}

	public B4XViewWrapper _asview() {
		return _sv;
	}

	public int _getsize() {
		return items.size();
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	public int _getdividersize() {
		return dividerSize;
	}

	/** Adds the panel below the last item, as wide as the list, and grows the content by its height and a divider. */
	public String _add(B4XViewWrapper panel, Object value) {
		// The value argument is dropped here, while the library stores it in each item's Value
		// field, which this item class lacks.
		_clvitem item = new _clvitem();
		item.Panel = panel;
		item.Offset = _sv.getScrollViewContentHeight();
		content.addView(panel.getObject(), new BALayout.LayoutParams(0, item.Offset, _sv.getWidth(), panel.getHeight()));
		items.add(item);
		_sv.setScrollViewContentHeight(item.Offset + panel.getHeight() + dividerSize);
		return "";
	}
}
