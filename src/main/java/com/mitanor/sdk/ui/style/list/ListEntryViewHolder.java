/*
 * Pairs a row holder class with its layout id, so a list can inflate the layout and then create
 * the holder reflectively.
 */
package com.mitanor.sdk.ui.style.list;

import android.view.View;

/**
 * Row class and layout of one list style; newEntry builds the row holder through its (View) constructor.
 */
public class ListEntryViewHolder<T> {
	public Class<? extends EntryViewHolder<T>> clazz;
	public int resId;

	public ListEntryViewHolder(Class<? extends EntryViewHolder<T>> clazz, int layoutId) {
		this.clazz = clazz;
		this.resId = layoutId;
	}

	public EntryViewHolder<T> newEntry(View view) {
		try {
			// The holder class needs a public constructor taking exactly one View; any reflection
			// failure, including an exception thrown inside that constructor, surfaces wrapped in
			// a RuntimeException.
			return clazz.getConstructor(View.class).newInstance(view);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
