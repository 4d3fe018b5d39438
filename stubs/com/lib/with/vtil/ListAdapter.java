package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): attaches a ListBinding
 * adapter to the ListView listViewId under root and reports row clicks and long clicks by position.
 */
public class ListAdapter
{
	public static ListAdapterBuilder create(Context context, View root, int listViewId, int itemLayoutRes)
	{
		return new ListAdapterBuilder((ListView) root.findViewById(listViewId), new ListBinding(context, itemLayoutRes));
	}

	public static class ListAdapterBuilder
	{
		public interface ItemClickListener
		{
			void onItemClick(int position);
		}

		/**
		 * onItemLongClick returns true when the long click is consumed.
		 */
		public interface ItemActionListener
		{
			void onItemClick(int position);

			boolean onItemLongClick(int position);
		}

		private final ListView listView;
		private final ListBinding binding;

		ListAdapterBuilder(ListView listView, ListBinding binding)
		{
			this.listView = listView;
			this.binding = binding;
			listView.setAdapter(binding);
		}

		public ListAdapterBuilder setItemClickListener(final ItemClickListener listener)
		{
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					listener.onItemClick(position);
				}
			});
			return this;
		} //setItemClickListener()

		public ListAdapterBuilder setOnItemClick(ItemClickListener listener)
		{
			return setItemClickListener(listener);
		}

		public ListAdapterBuilder setItemActionListener(final ItemActionListener listener)
		{
			setItemClickListener(new ItemClickListener()
			{
				@Override
				public void onItemClick(int position)
				{
					listener.onItemClick(position);
				}
			});
			listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
				{
					return listener.onItemLongClick(position);
				}
			});
			return this;
		} //setItemActionListener()

		/**
		 * Keeps the list itself, so later changes to it show after refresh().
		 */
		public ListBinding.ListBindingBuilder setItems(ArrayList<?> items)
		{
			binding.items = items;
			binding.notifyDataSetChanged();
			return new ListBinding.ListBindingBuilder(binding);
		} //setItems()

		public ListBinding.ListBindingBuilder bind(ArrayList<?> items)
		{
			return setItems(items);
		}

		public ListBinding.ListBindingBuilder withItems(ArrayList<?> items)
		{
			return setItems(items);
		}

		public ListAdapterBuilder refresh()
		{
			binding.notifyDataSetChanged();
			return this;
		}

		/**
		 * Drops the list (the caller's list is left as it is); no rows until the next setItems.
		 */
		public ListAdapterBuilder clear()
		{
			binding.items = null;
			binding.notifyDataSetChanged();
			return this;
		} //clear()
	} //ListAdapterBuilder
}
