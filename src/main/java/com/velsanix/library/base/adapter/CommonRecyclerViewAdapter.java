/*
 * Backs the header/footer adapter with a List of ListItem values. The list size is the data count
 * and each item's getItemType is its view type. Binding hands the item and its data position to
 * the holder's bindData.
 */
package com.velsanix.library.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velsanix.library.base.widget.recyclerview.RecyclerLoadedView;

import java.util.List;

import item.ListItem;

public abstract class CommonRecyclerViewAdapter<T extends ListItem> extends BaseRecyclerViewAdapter {

	public Context context;
	/**
	 * Held by reference, not copied. setData only swaps the list and sends no change notice, so
	 * callers must notify the adapter themselves.
	 */
	private List<T> data;

	public CommonRecyclerViewAdapter(final Context context, final List<T> data) {
		super();
		this.context = context;
		this.data = data;
	}

	public abstract RecyclerViewAdapterItem onCreateItemViewHolder(ViewGroup parent, int viewType);

	@Override
	public int getDataCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public int getDataItemViewType(int position) {
		return data.get(position).getItemType();
	}

	public List<T> getData() {
		return data;
	}

	public T getItem(final int position) {
		return data == null ? null : data.get(position);
	}

	public String getString(int resId) {
		return context.getResources().getString(resId);
	}

	public void setData(final List<T> data) {
		this.data = data;
	}

	@Override
	public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast requires onCreateItemViewHolder to return a RecyclerViewAdapterItem for every
		// data view type.
		RecyclerViewAdapterItem viewHolder = (RecyclerViewAdapterItem) holder;
		if (data == null || data.isEmpty())
			return;

		viewHolder.bindData(data.get(position), position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return onCreateItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	public void setLoadedFooter(){
		// Has an effect only when no footer is set yet, because setFooterView ignores later
		// footers.
		setFooterView(new RecyclerLoadedView(context));
	}
}
