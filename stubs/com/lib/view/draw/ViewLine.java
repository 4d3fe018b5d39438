package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): a View that draws a list
 * of straight lines (px coordinates, each with its colour and stroke width).
 */
public class ViewLine extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayList<Line> lines = new ArrayList<>();

	public ViewLine(Context context, AttributeSet attrs) {super(context, attrs);}

	public ViewLine setLines(ArrayList<Line> lines)
	{
		this.lines = lines;
		return this;

	} //setLines()

	public void redraw() {invalidate();}

	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		for (Line line : lines)
		{
			paint.setColor(line.color); paint.setStrokeWidth(line.strokeWidth);
			canvas.drawLine(line.left, line.top, line.right, line.bottom, paint);
		}

	} //onDraw()

	public static class Line
	{
		private final int color, strokeWidth;
		private int left, top, right, bottom;

		public Line(int color, int strokeWidth) {this.color = color; this.strokeWidth = strokeWidth;}

		public void setLeft(int left) {this.left = left;}
		public void setTop(int top) {this.top = top;}
		public void setRight(int right) {this.right = right;}
		public void setBottom(int bottom) {this.bottom = bottom;}

	} //Line

} //ViewLine
