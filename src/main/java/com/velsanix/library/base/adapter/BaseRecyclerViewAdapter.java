/*
 * Wraps a subclass's data items with an optional header at position 0 and an optional footer at
 * the last position. Adapter positions are translated to data positions before the data hooks are
 * called. Subclasses supply the count, view types, holders and binding for data items, while
 * header and footer views are wrapped in SimpleViewHolder as given. Item click and long-click
 * listeners receive the data position, not the adapter position.
 */
package com.velsanix.library.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private View headerView = null;
	private View footerView = null;

	/**
	 * View types for the header and footer. A data view type equal to either is taken for a header
	 * or footer only while that view is set; otherwise it reaches onCreateDataViewHolder.
	 */
	private static final int TYPE_HEADER=0x10011;
	private static final int TYPE_FOOTER=0x10012;

	public void setFooterView(View footerView){
		// Only the first footer is kept. Later calls, even with a different view, are ignored and
		// no refresh is sent.
		if(this.footerView != null){
			return;
		}
		this.footerView = footerView;
		notifyDataSetChanged();
	}

	public View getFooterView(){
		return this.footerView;
	}

	@Override
	public int getItemCount() {
		int count = getDataCount();
		if(headerView != null) {
			count++;
		}
		if(footerView != null) {
			count++;
		}
		return count;
	}

	public abstract  int getDataCount();

	public abstract int getDataItemViewType(int position);

	@Override
	public int getItemViewType(int position) {
		if(headerView != null && position == 0){
			return TYPE_HEADER;
		}
		// Example: 5 data items with a header and a footer give 7 positions. Position 0 is the
		// header, 6 is the footer, and 1..5 map to data 0..4 through the offset.
		if(footerView != null && position == (getItemCount() - 1)){
			return TYPE_FOOTER;
		}
		int offset = headerView != null ? 1 : 0;
		return getDataItemViewType(position - offset);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		if(headerView != null && position == 0){
			onBindHeaderViewHolder(holder, position);
		} else if(footerView != null && position == (getItemCount() - 1)){
			onBindFooterViewHolder(holder, position);
		} else {
			// Captured on each bind, so the listeners are reattached with the current data
			// position every time a holder is recycled.
			final int itemPosition = headerView != null ? (position - 1) : position;
			onBindDataViewHolder(holder, itemPosition);

			if (onItemClickListener != null)
				holder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onItemClickListener.onItemClick(holder.itemView, itemPosition);
					}
				});

			if (onItemLongClickListener != null)
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						return onItemLongClickListener.onItemLongClick(holder.itemView, itemPosition);
					}
				});

		}
	}

	public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

	public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position);

	public abstract void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position);

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if(viewType == TYPE_HEADER && headerView != null){
			return new SimpleViewHolder(headerView);
		}
		if(viewType == TYPE_FOOTER && footerView != null){
			return new SimpleViewHolder(footerView);
		}
		return onCreateDataViewHolder(parent, viewType);
	}

	public abstract RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

	public class SimpleViewHolder extends RecyclerView.ViewHolder {

		public SimpleViewHolder(View itemView) {
			super(itemView);
		}
	}

	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View itemView, int position);
	}

	private OnItemLongClickListener onItemLongClickListener;

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		this.onItemLongClickListener = onItemLongClickListener;
	}

	public interface OnItemLongClickListener {
		boolean onItemLongClick(View itemView, int position);
	}
}
