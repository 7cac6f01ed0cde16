/*
 * Lays out the setup screen after scaling the views at a 0.3 rate: logo_aeon near panel1's
 * top-left, img_entete below it, two rows of four buttons under img_entete, then a column of label
 * and value pairs, and btnvalid at the right. Each position reads values set by earlier lines, so
 * the statements cannot be reordered freely.
 */
package com.LanteRo.fiveaces.designerscripts;

public class LS_setup{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("logo_aeon").vw.setTop((int)((views.get("panel1").vw.getTop() + (20d * scale))));
views.get("logo_aeon").vw.setLeft((int)((views.get("panel1").vw.getLeft() + (10d * scale))));
// img_entete goes 10*scale under logo_aeon and shares its left edge; the left column below aligns
// to img_entete's left.
views.get("img_entete").vw.setTop((int)((views.get("logo_aeon").vw.getTop() + views.get("logo_aeon").vw.getHeight() + (10d * scale))));
views.get("img_entete").vw.setLeft(views.get("logo_aeon").vw.getLeft());
// The first button row shares one top, 25*scale below img_entete: bt_circumference on its left
// edge, bt_pulse and bt_revolution each 12*scale after the previous button, and bt_mileage
// right-aligned to img_entete's right edge.
views.get("bt_circumference").vw.setTop((int)((views.get("img_entete").vw.getTop() + views.get("img_entete").vw.getHeight() + (25d * scale))));
views.get("bt_circumference").vw.setLeft(views.get("img_entete").vw.getLeft());
views.get("bt_pulse").vw.setTop((int)((views.get("img_entete").vw.getTop() + views.get("img_entete").vw.getHeight() + (25d * scale))));
views.get("bt_pulse").vw.setLeft((int)((views.get("bt_circumference").vw.getLeft() + views.get("bt_circumference").vw.getWidth() + (12d * scale))));
views.get("bt_revolution").vw.setTop((int)((views.get("img_entete").vw.getTop() + views.get("img_entete").vw.getHeight() + (25d * scale))));
views.get("bt_revolution").vw.setLeft((int)((views.get("bt_pulse").vw.getLeft() + views.get("bt_pulse").vw.getWidth() + (12d * scale))));
views.get("bt_mileage").vw.setTop((int)((views.get("img_entete").vw.getTop() + views.get("img_entete").vw.getHeight() + (25d * scale))));
// With img_entete left 10, width 600 and bt_mileage width 120, bt_mileage's left is 10 + 600 - 120
// = 490.
views.get("bt_mileage").vw.setLeft((int)((views.get("img_entete").vw.getLeft() + views.get("img_entete").vw.getWidth() - views.get("bt_mileage").vw.getWidth())));
// Each second-row button sits 25*scale below the first-row button in its column and copies that
// button's left, so the columns stay aligned even when button heights differ.
views.get("bt_metric").vw.setTop((int)((views.get("bt_circumference").vw.getTop() + views.get("bt_circumference").vw.getHeight() + (25d * scale))));
views.get("bt_metric").vw.setLeft(views.get("img_entete").vw.getLeft());
views.get("bt_option1").vw.setTop((int)((views.get("bt_pulse").vw.getTop() + views.get("bt_pulse").vw.getHeight() + (25d * scale))));
views.get("bt_option1").vw.setLeft(views.get("bt_pulse").vw.getLeft());
views.get("bt_option2").vw.setTop((int)((views.get("bt_revolution").vw.getTop() + views.get("bt_revolution").vw.getHeight() + (25d * scale))));
views.get("bt_option2").vw.setLeft(views.get("bt_revolution").vw.getLeft());
views.get("bt_option3").vw.setTop((int)((views.get("bt_mileage").vw.getTop() + views.get("bt_mileage").vw.getHeight() + (25d * scale))));
views.get("bt_option3").vw.setLeft(views.get("bt_mileage").vw.getLeft());
views.get("label1").vw.setLeft(views.get("img_entete").vw.getLeft());
// label1 to label4 stack with no gap, starting 10*scale below bt_metric: label1 top 400 and height
// 40 put label2 at 440.
views.get("label1").vw.setTop((int)((views.get("bt_metric").vw.getTop() + views.get("bt_metric").vw.getHeight() + (10d * scale))));
// Each lbl_data view sits flush against the right edge of its label; from lbl_data_pulse on, tops
// chain from the previous lbl_data view rather than from the matching label, so rows line up only
// when heights match.
views.get("lbl_data_circumference").vw.setLeft((int)((views.get("label1").vw.getLeft() + views.get("label1").vw.getWidth())));
views.get("lbl_data_circumference").vw.setTop(views.get("label1").vw.getTop());
views.get("label2").vw.setLeft(views.get("img_entete").vw.getLeft());
views.get("label2").vw.setTop((int)((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight())));
views.get("lbl_data_pulse").vw.setLeft((int)((views.get("label2").vw.getLeft() + views.get("label2").vw.getWidth())));
views.get("lbl_data_pulse").vw.setTop((int)((views.get("lbl_data_circumference").vw.getTop() + views.get("lbl_data_circumference").vw.getHeight())));
views.get("label3").vw.setLeft(views.get("img_entete").vw.getLeft());
views.get("label3").vw.setTop((int)((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight())));
views.get("lbl_data_revolution").vw.setLeft((int)((views.get("label3").vw.getLeft() + views.get("label3").vw.getWidth())));
views.get("lbl_data_revolution").vw.setTop((int)((views.get("lbl_data_pulse").vw.getTop() + views.get("lbl_data_pulse").vw.getHeight())));
views.get("label4").vw.setLeft(views.get("img_entete").vw.getLeft());
views.get("label4").vw.setTop((int)((views.get("label3").vw.getTop() + views.get("label3").vw.getHeight())));
views.get("lbl_data_mileage").vw.setLeft((int)((views.get("label4").vw.getLeft() + views.get("label4").vw.getWidth())));
views.get("lbl_data_mileage").vw.setTop((int)((views.get("lbl_data_revolution").vw.getTop() + views.get("lbl_data_revolution").vw.getHeight())));
// btnvalid's bottom aligns with bt_option3's bottom, and its right edge is 10*scale inside
// panel1's right edge.
views.get("btnvalid").vw.setTop((int)((views.get("bt_option3").vw.getTop() + views.get("bt_option3").vw.getHeight() - views.get("btnvalid").vw.getHeight())));
views.get("btnvalid").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth() - (10d * scale) - views.get("btnvalid").vw.getWidth())));

}
}
