/*
 * Generic list adapter that inflates one layout resource for every row and leaves the binding to
 * subclasses through bindView. getView inflates only when no recycled view is given and stores a
 * ViewHolder in the view's tag, so recycled rows reuse their holder. The holder just wraps the row
 * view for findView lookups.
 */
package com.mitanor.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    private int layoutResId;
    private List<T> items;

    /** 返回指定对象（不存在则返回空） */
    public T getItemOrNull(int position) {
        if (position < 0) return null;
        // Example: with 3 items, position 3 gives 3-1 < 3 and returns null, while position 2
        // returns the last item.
        if (items == null || items.size() == 0 || items.size() - 1 < position) {
            return null;
        }
        return items.get(position);
    }

    public BaseListAdapter(List<T> items, int layoutResId) {
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getItemOrNull, this does no bounds or null check.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot false lets the parent supply layout params while the list attaches the
            // row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent,
                    false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    protected abstract void bindView(ViewHolder viewHolder, int position);

    public static class ViewHolder {
        private View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View findView(int id) {
            return itemView.findViewById(id);
        }
    }
}
