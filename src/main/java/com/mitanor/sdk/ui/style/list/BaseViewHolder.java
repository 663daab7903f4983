/*
 * Wraps one item view and offers helpers that find child views by id and set their text, images,
 * backgrounds, tags and click listeners.
 */
package com.mitanor.sdk.ui.style.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class BaseViewHolder {
	public View _itemView;

	public View getView(int id) {
		// Searches the item view's subtree on each call, and several helpers call it twice.
		return _itemView.findViewById(id);
	}

	public void setText(int id, String res) {
		// When the id names a view of another type or no view at all, instanceof is false and
		// nothing happens.
		if (getView(id) instanceof TextView) {
			((TextView) getView(id)).setText(res);
		}

	}
	public void setImage(Picasso picasso, int id, String url) {
		if (getView(id) instanceof ImageView) {
			picasso.load(url).into((ImageView) getView(id));
		}

	}

	public void setImage(int id, int res) {
		if (getView(id) instanceof ImageView) {
			ImageView image = (ImageView) getView(id);
			image.setImageResource(res);
		}
	}

	public void setBackground(int id, int res) {
		// Unlike the text and image setters this has no check, so an id with no matching view
		// throws NullPointerException.
		getView(id).setBackgroundDrawable(_itemView.getContext().getResources().getDrawable(res));
	}

	public void setBackground(int id, String url) {
		// The view is cast to ImageView, so the id must name an ImageView.
		Picasso.with(getView(id).getContext()).load(url).into((ImageView) getView(id));
	}

	public void setTag(int id, Object tag) {
		getView(id).setTag(tag);
	}

	public void setOnClickListener(int id, View.OnClickListener listener) {
		getView(id).setOnClickListener(listener);
	}

	public BaseViewHolder(View view) {
		_itemView = view;
	}
}
