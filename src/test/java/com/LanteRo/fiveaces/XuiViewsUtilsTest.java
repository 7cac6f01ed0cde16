/*
 * Tests three helpers of xuiviewsutils in a running app: the filler panel added to a
 * customlistview, changing a view's alpha, and the image view that it creates.
 */
package com.LanteRo.fiveaces;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XuiViewsUtilsTest {
	/**
	 * An opaque colour that no other view uses, so the filler's background can be recognised.
	 */
	private static final int FILLER = 0xFF123456;

	/** A list 800 px high with items of the given heights, made as a module of the running app would. */
	private static customlistview list(int... heights) throws Exception {
		BA ba = main.processBA;
		customlistview clv = new customlistview();
		clv._initialize(ba, null, "clv");
		// The list is 300 × 800 px, set without animation.
		clv._asview().SetLayoutAnimated(0, 0, 0, 300, 800);
		for (int h : heights) {
			// Each item is a plain panel of the given height.
			B4XViewWrapper p = xuiviewsutils._xui.CreatePanel(ba, "");
			p.SetLayoutAnimated(0, 0, 0, 300, h);
			clv._add(p, "");
		}
		return clv;
	}

	@Test
	public void addFillerPanelFillsOnlyAShortList() throws Exception {
		App.start();
		customlistview shortList = list(150, 150);
		int content = shortList._sv.getScrollViewContentHeight();
		int lastOffset = shortList._getrawlistitem(1).Offset;
		xuiviewsutils._addfillerpanel(main.processBA, shortList, FILLER);
		assertEquals(3, shortList._getsize());
		B4XViewWrapper filler = shortList._getrawlistitem(2).Panel;
		// The filler takes the rest of the height, less 3 dip. If the second item starts at 152 px
		// and the density is 1, the filler is 800 − 152 − 150 − 3 = 495 px.
		assertEquals(800 - lastOffset - 150 - Common.DipToCurrent(3), filler.getHeight());
		assertEquals(FILLER, ((ColorDrawable) filler.getObject().getBackground()).getColor());
		// The scroll content grows by exactly the filler's height.
		assertEquals(content + filler.getHeight(), shortList._sv.getScrollViewContentHeight());

		// Two 400 px items already fill the 800 px list, so no filler is added.
		customlistview fullList = list(400, 400);
		xuiviewsutils._addfillerpanel(main.processBA, fullList, FILLER);
		assertEquals(2, fullList._getsize());
		// An empty list gets no filler.
		customlistview emptyList = list();
		xuiviewsutils._addfillerpanel(main.processBA, emptyList, FILLER);
		assertEquals(0, emptyList._getsize());
	}

	@Test
	public void setViewAlphaChangesTheViewsAlpha() throws Exception {
		App.start();
		xuiviewsutils._setviewalpha(main.processBA, main.mostCurrent._fnttank, 0.25f);
		assertEquals(0.25f, main.mostCurrent._fnttank.getObject().getAlpha(), 0);
	}

	@Test
	public void createImageViewHasAGreyBackground() throws Exception {
		App.start();
		b4ximageview iv = xuiviewsutils._createimageview(main.processBA);
		assertEquals(Common.DipToCurrent(100), iv._mbase.getWidth());
		// The image view's base is 100 dip wide and has an opaque grey background of 0xFFAAAAAA.
		assertEquals(0xffaaaaaa, ((GradientDrawable) iv._mbase.getObject().getBackground()).getColor().getDefaultColor());
	}
}
