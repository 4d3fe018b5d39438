package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): the ListView adapter
 * behind ListAdapter. It keeps the caller's list by reference (row count = its size), inflates
 * the row layout and calls the row binder for every row shown, recycled rows included.
 */
public class ListBinding extends BaseAdapter
{
	private final LayoutInflater inflater;
	private final int itemLayoutRes;
	ArrayList<?> items;
	Builder.ItemBinder binder;

	ListBinding(Context context, int itemLayoutRes)
	{
		this.inflater = LayoutInflater.from(context);
		this.itemLayoutRes = itemLayoutRes;
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView != null ? convertView : inflater.inflate(itemLayoutRes, parent, false);
		if (binder != null)
		{
			binder.bind(row, items, position);
			binder.onBind(row, items, position);
		}
		return row;
	} //getView()

	/**
	 * Sets the row binder; the list then redraws its rows.
	 */
	public static class Builder
	{
		/**
		 * Row callback under two names; the library calls both for every row.
		 */
		public abstract static class ItemBinder
		{
			public void bind(View itemView, ArrayList items, int position)
			{
			}

			public void onBind(View itemView, ArrayList items, int position)
			{
			}
		}

		final ListBinding binding;

		Builder(ListBinding binding)
		{
			this.binding = binding;
		}

		public Builder setBinder(ItemBinder binder)
		{
			binding.binder = binder;
			binding.notifyDataSetChanged();
			return this;
		} //setBinder()

		public Builder setItemBinder(ItemBinder binder)
		{
			return setBinder(binder);
		}

		public Builder bindItems(ItemBinder binder)
		{
			return setBinder(binder);
		}

		public Builder bindEach(ItemBinder binder)
		{
			return setBinder(binder);
		}
	} //Builder

	public static class ListBindingBuilder extends Builder
	{
		ListBindingBuilder(ListBinding binding)
		{
			super(binding);
		}
	}
}
