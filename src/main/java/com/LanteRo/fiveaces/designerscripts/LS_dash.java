/*
 * Positions the dashboard views after scaling them at a 0.3 rate through the layout builder.
 * panel1 is the frame: logo_aeon and xspeedgauge are pinned near its top-left, a row of fnt views
 * runs rightward from fnttank, and the remaining gauges, buttons and labels are placed relative to
 * panel1 or to views already placed. Statement order matters, because each assignment reads a
 * left, top, width or height set by earlier lines. Every key read must be in the map, since get
 * returns null for a missing key and the chained vw access then throws NullPointerException.
 */
package com.LanteRo.fiveaces.designerscripts;

public class LS_dash{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// The rate must be set before scaleAll so the scaling step uses it; every later offset is
// multiplied by scale separately.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Offsets are design units times scale, truncated by the int cast: with scale 1.5 and panel1 top
// 100, logo_aeon's top becomes 100 + 45 = 145.
views.get("logo_aeon").vw.setTop((int)((views.get("panel1").vw.getTop() + (30d * scale))));
views.get("logo_aeon").vw.setLeft((int)((views.get("panel1").vw.getLeft() + (10d * scale))));
views.get("fnttank").vw.setTop((int)((views.get("panel1").vw.getTop() + (30d * scale))));
views.get("xspeedgauge").vw.setLeft((int)((views.get("panel1").vw.getLeft() + (10d * scale))));
views.get("xspeedgauge").vw.setTop(views.get("xspeedgauge").vw.getTop());
// fnttank starts 40*scale right of xspeedgauge's horizontal midpoint, and getWidth()/2 is integer
// division: left 20, width 301 and scale 1 give 20 + 150 + 40 = 210. Each following fnt view is
// chained 10*scale after the previous one's right edge and shares fnttank's top.
views.get("fnttank").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + (views.get("xspeedgauge").vw.getWidth() / 2) + (40d * scale))));
views.get("fntoil").vw.setLeft((int)((views.get("fnttank").vw.getLeft() + views.get("fnttank").vw.getWidth() + (10d * scale))));
views.get("fntoil").vw.setTop(views.get("fnttank").vw.getTop());
views.get("fnttemp").vw.setLeft((int)((views.get("fntoil").vw.getLeft() + views.get("fntoil").vw.getWidth() + (10d * scale))));
views.get("fnttemp").vw.setTop(views.get("fnttank").vw.getTop());
views.get("fntbatt").vw.setLeft((int)((views.get("fnttemp").vw.getLeft() + views.get("fnttemp").vw.getWidth() + (10d * scale))));
views.get("fntbatt").vw.setTop(views.get("fnttank").vw.getTop());
views.get("fntchoke").vw.setTop(views.get("fnttank").vw.getTop());
views.get("fntchoke").vw.setLeft((int)((views.get("fntbatt").vw.getLeft() + views.get("fntbatt").vw.getWidth() + (10d * scale))));
views.get("fntbreak").vw.setTop(views.get("fnttank").vw.getTop());
views.get("fntbreak").vw.setLeft((int)((views.get("fntchoke").vw.getLeft() + views.get("fntchoke").vw.getWidth() + (10d * scale))));
views.get("fntabs").vw.setTop(views.get("fnttank").vw.getTop());
views.get("fntabs").vw.setLeft((int)((views.get("fntbreak").vw.getLeft() + views.get("fntbreak").vw.getWidth() + (10d * scale))));
views.get("fntble").vw.setTop(views.get("fntabs").vw.getTop());
// Right-aligns fntble with a 10*scale inset from panel1's right edge: panel1 left 0, width 1000,
// scale 1 and fntble width 50 give left 940.
views.get("fntble").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - (10d * scale) - views.get("fntble").vw.getWidth())));
views.get("xrpmgauge").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - (10d * scale) - views.get("xrpmgauge").vw.getWidth())));
// xrpmgauge goes 10*scale below fnttank's bottom, so fnttank's top and height must already be
// final here.
views.get("xrpmgauge").vw.setTop((int)((views.get("fnttank").vw.getTop() + views.get("fnttank").vw.getHeight() + (10d * scale))));
views.get("xtiltgauge").vw.setTop(views.get("xspeedgauge").vw.getTop());
// Centers xtiltgauge horizontally in panel1; both halves use integer division, so odd widths can
// shift it by a pixel.
views.get("xtiltgauge").vw.setLeft((int)(views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() / 2 - views.get("xtiltgauge").vw.getWidth() / 2));
views.get("xfuelgauge").vw.setTop((int)((views.get("xtiltgauge").vw.getTop() + views.get("xtiltgauge").vw.getHeight() + (20d * scale))));
views.get("xfuelgauge").vw.setLeft((int)(views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() / 2 - views.get("xfuelgauge").vw.getWidth() / 2));
// speedview is centered on xrpmgauge, which relies on xrpmgauge's final position from the lines
// above.
views.get("speedview").vw.setLeft((int)((views.get("xrpmgauge").vw.getLeft() + views.get("xrpmgauge").vw.getWidth() / 2 - views.get("speedview").vw.getWidth() / 2)));
views.get("speedview").vw.setTop((int)((views.get("xrpmgauge").vw.getTop() + (60d * scale))));
// btnignition sits in panel1's bottom-right corner with a 20*scale inset on both axes; btnengine
// is then placed 5*scale to its left on the same top.
views.get("btnignition").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - (20d * scale) - views.get("btnignition").vw.getWidth())));
views.get("btnignition").vw.setTop((int)((views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight() - (20d * scale) - views.get("btnignition").vw.getHeight())));
views.get("fntignition").vw.setTop((int)((views.get("btnignition").vw.getTop() - (25d * scale))));
views.get("fntignition").vw.setLeft((int)((views.get("btnignition").vw.getLeft() - (15d * scale))));
views.get("btnengine").vw.setLeft((int)((views.get("btnignition").vw.getLeft() - (5d * scale) - views.get("btnengine").vw.getWidth())));
views.get("btnengine").vw.setTop(views.get("btnignition").vw.getTop());
views.get("fnthighbeam").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + (80d * scale))));
views.get("fnthighbeam").vw.setTop((int)((views.get("xspeedgauge").vw.getTop() + (80d * scale))));
views.get("fntslight").vw.setTop(views.get("fnthighbeam").vw.getTop());
views.get("fntslight").vw.setLeft((int)((views.get("fnthighbeam").vw.getLeft() + views.get("fnthighbeam").vw.getWidth() + (20d * scale))));
views.get("fntble").vw.setTop(views.get("fntabs").vw.getTop());
views.get("fntble").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - (10d * scale) - views.get("fntble").vw.getWidth())));
views.get("btnsetup").vw.setTop(views.get("fntble").vw.getTop());
// Reads the left value fntble received just above, placing btnsetup 10*scale to its left.
views.get("btnsetup").vw.setLeft((int)((views.get("fntble").vw.getLeft() - (10d * scale) - views.get("btnsetup").vw.getWidth())));
views.get("fntleft").vw.setTop(views.get("xspeedgauge").vw.getTop());
views.get("fntleft").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + (20d * scale))));
views.get("fntright").vw.setTop(views.get("xspeedgauge").vw.getTop());
views.get("fntright").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + views.get("xspeedgauge").vw.getWidth() - (20d * scale) - views.get("fntright").vw.getWidth())));
// lblgear is centered vertically on xspeedgauge and placed 10*scale past its right edge.
views.get("lblgear").vw.setTop((int)((views.get("xspeedgauge").vw.getTop() + views.get("xspeedgauge").vw.getHeight() / 2 - views.get("lblgear").vw.getHeight() / 2)));
views.get("lblgear").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + views.get("xspeedgauge").vw.getWidth() + (10d * scale))));
// lblodo's bottom edge aligns with xspeedgauge's bottom, and lbltrp is stacked directly under
// lblodo, so lbltrp ends up below the gauge.
views.get("lblodo").vw.setTop((int)((views.get("xspeedgauge").vw.getTop() + views.get("xspeedgauge").vw.getHeight() - views.get("lblodo").vw.getHeight())));
views.get("lblodo").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + views.get("xspeedgauge").vw.getWidth() / 2 - views.get("lblodo").vw.getWidth() / 2)));
views.get("lbltrp").vw.setTop((int)((views.get("lblodo").vw.getTop() + views.get("lblodo").vw.getHeight())));
views.get("lbltrp").vw.setLeft((int)((views.get("xspeedgauge").vw.getLeft() + views.get("xspeedgauge").vw.getWidth() / 2 - views.get("lbltrp").vw.getWidth() / 2)));

}
}
