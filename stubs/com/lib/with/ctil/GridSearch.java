package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): finds groups of cells on
 * a rows x cols board (index = row * cols + col, at most 64 cells). A group is a set of unblocked
 * cells joined side by side (up, down, left, right). Each group in the size bounds goes once to the
 * callback with code 1 until the callback returns true; when none is accepted, the callback gets
 * code 0 with no group.
 */
public final class GridSearch
{
	private GridSearch() {}

	public static Search create(int rows, int cols)
	{
		return new Search(rows, cols);
	}

	public static class Group
	{
		private final ArrayList<Integer> cells = new ArrayList<>();

		private Group(long mask)
		{
			for (int i = 0; i < 64; i++)
			{
				if ((mask >> i & 1) != 0)
				{
					cells.add(i);
				}
			}
		}

		/** Cell indices, ascending. */
		public ArrayList<Integer> getCells()
		{
			return cells;
		}
	}

	public static class Search
	{
		public interface Callback
		{
			/** code 1 with a group (true accepts it and ends the search), or code 0 with null. */
			boolean onResult(int code, Group group);
		}

		private final int rows, cols;
		private long blocked;

		private Search(int rows, int cols)
		{
			this.rows = rows;
			this.cols = cols;
		}

		public void block(int index)
		{
			blocked |= 1L << index;
		}

		public boolean isAllBlocked()
		{
			return Long.bitCount(blocked) == rows * cols;
		}

		/** Groups of minSize to maxSize cells. */
		public void findGroups(int minSize, int maxSize, Callback cb)
		{
			for (int v = 0; v < rows * cols; v++)
			{
				if ((blocked >> v & 1) == 0 && grow(1L << v, neighbours(1L << v) & above(v), v, minSize, maxSize, cb))
				{
					return;
				}
			}
			cb.onResult(0, null);
		}

		/** Groups of every size; single cells count unless skipSingles. */
		public void findAll(boolean skipSingles, Callback cb)
		{
			findGroups(skipSingles ? 2 : 1, rows * cols, cb);
		}

		/**
		 * Enumerates each connected set whose lowest cell is v exactly once (ESU): a set grows only by
		 * cells from its extension, and each added cell brings in its neighbours that touch no
		 * earlier cell of the set.
		 */
		private boolean grow(long set, long ext, int v, int min, int max, Callback cb)
		{
			int size = Long.bitCount(set);
			if (size >= min && cb.onResult(1, new Group(set)))
			{
				return true;
			}
			while (size < max && ext != 0)
			{
				long w = Long.lowestOneBit(ext);
				ext &= ~w;
				long fresh = neighbours(w) & ~set & ~neighbours(set) & above(v);
				if (grow(set | w, ext | fresh, v, min, max, cb))
				{
					return true;
				}
			}
			return false;
		}

		/** Cells after v. */
		private long above(int v)
		{
			return v == 63 ? 0 : -1L << (v + 1);
		}

		/** Unblocked cells beside any cell of the set. */
		private long neighbours(long set)
		{
			long out = 0;
			for (long s = set; s != 0; s &= s - 1)
			{
				int i = Long.numberOfTrailingZeros(s);
				int r = i / cols, c = i % cols;
				if (r > 0) out |= 1L << (i - cols);
				if (r < rows - 1) out |= 1L << (i + cols);
				if (c > 0) out |= 1L << (i - 1);
				if (c < cols - 1) out |= 1L << (i + 1);
			}
			return out & ~set & ~blocked;
		}
	}
}
