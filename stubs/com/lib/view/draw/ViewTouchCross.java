package com.lib.view.draw;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): the board's touch layer.
 * Cells are registered as rectangles around their centres; the finger hits a cell within the touch
 * radius of its rectangle. A drag reports every newly crossed cell with action 0 (locked cells,
 * slot code -1, are passed over) and the release with action 1; in a special stage a tap reports
 * the cell under the finger with action 2. Touches are ignored while busy.
 */
public class ViewTouchCross extends View
{
	private final ArrayList<Point> cells = new ArrayList<>();
	private final ArrayList<Point> path = new ArrayList<>();
	private OnCrossListener listener;
	private int radius;
	private boolean busy, special;
	private float lastX, lastY;

	public interface OnCrossListener {void onCross(int action, ArrayList<Point> points);}

	/** A registered cell; getIndex() is the index given to addCell. */
	public static class Point
	{
		int index, slot;
		final Rect area = new Rect();

		public int getIndex() {return index;}

	} //Point


	public ViewTouchCross(Context context, AttributeSet attrs) {super(context, attrs);}

	//==============================================================================================
	public void setOnCrossListener(int radius, OnCrossListener listener)
	{
		this.radius = radius; this.listener = listener;

	} //setOnCrossListener()

	public void clear() {cells.clear(); path.clear();}

	public void addCell(int index, int slotCode, int row, int column, int x, int y, int cellHeight, int cellWidth, int typeId)
	{
		Point cell = new Point();
		cell.index = index; cell.slot = slotCode;
		cell.area.set(x - cellWidth / 2, y - cellHeight / 2, x + cellWidth / 2, y + cellHeight / 2);
		cells.add(cell);

	} //addCell()

	public void setState(boolean busy, boolean specialStage) {this.busy = busy; this.special = specialStage;}

	//==============================================================================================
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		if (busy || listener == null) {return false;}
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				path.clear();
				if (!special) {cross(x, y);}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!special)
				{
					// Samples the segment since the last event, so a fast swipe skips no cell.
					float dx = x - lastX, dy = y - lastY;
					int steps = (int) Math.max(1, Math.hypot(dx, dy) / Math.max(1, radius));
					for (int i = 1; i <= steps; i++) {cross(lastX + dx * i / steps, lastY + dy * i / steps);}
				}
				break;
			case MotionEvent.ACTION_UP:
				Point cell = find(x, y);
				if (special && cell != null) {path.add(cell); report(2);}
				else if (!special && !path.isEmpty()) {report(1);}
				path.clear();
				break;
			case MotionEvent.ACTION_CANCEL:
				path.clear();
				break;
		}
		lastX = x; lastY = y;
		return true;

	} //onTouchEvent()

	private void cross(float x, float y)
	{
		Point cell = find(x, y);
		if (cell != null && cell.slot != -1 && !path.contains(cell)) {path.add(cell); report(0);}

	} //cross()

	private Point find(float x, float y)
	{
		for (Point cell : cells)
		{
			Rect r = cell.area;
			if (x >= r.left - radius && x <= r.right + radius && y >= r.top - radius && y <= r.bottom + radius) {return cell;}
		}
		return null;

	} //find()

	private void report(int action) {listener.onCross(action, new ArrayList<>(path));}

} //ViewTouchCross
