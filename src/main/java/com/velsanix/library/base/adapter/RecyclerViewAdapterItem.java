/*
 * Base view holder that inflates its item layout into the parent without attaching it, as
 * RecyclerView requires. It binds one ListItem with its position through bindData, and getView
 * casts findViewById to the caller's view type.
 */
package com.velsanix.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import item.ListItem;

public abstract class RecyclerViewAdapterItem<T extends ListItem> extends RecyclerView.ViewHolder {

	public RecyclerViewAdapterItem(Context context, ViewGroup parent, int layoutId) {
		super(LayoutInflater.from(context).inflate(layoutId, parent, false));
	}

	public abstract void bindData(T obj, int position);

	protected <K extends View> K getView(int id) {
		return this.itemView.findViewById(id);
	}
}
