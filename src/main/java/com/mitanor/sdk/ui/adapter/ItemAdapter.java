/*
 * Shows a mixed list of Item rows, where each Item's style picks the row's layout, holder class
 * and data type from StyleMap. setItems first turns each Item's JSON value into a typed data
 * object with Gson. getView then inflates or reuses a row whose tag holds the matching
 * EntryViewHolder and passes it that data. A list given to the constructor skips this parsing
 * step.
 */
package com.mitanor.sdk.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitanor.sdk.common.utils.GsonUtils;
import com.mitanor.sdk.data.model.Item;
import com.mitanor.sdk.ui.style.StyleMap;
import com.mitanor.sdk.ui.style.list.EntryViewHolder;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
    private List items;
    private int lastViewType;

    public ItemAdapter(List data) {
        this.items = data;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        Item item = (Item) items.get(position);
        // The style doubles as the view type and as the key into StyleMap.holderMap, which getView
        // dereferences without a null check.
        return item.style;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        EntryViewHolder viewHolder;
        //设置样式类
        if (convertView == null || convertView.getTag() == null
                || (!convertView.getTag().getClass().getName().equals(
                        StyleMap.holderMap.get(viewType).clazz.getName()))) {
            // A recycled view is reused only when its tag's class is exactly the holder class
            // registered for this style. Otherwise a fresh layout is inflated and a new holder is
            // stored in its tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    StyleMap.holderMap.get(viewType).resId, parent, false);
            viewHolder = StyleMap.holderMap.get(viewType).newEntry(convertView);
            convertView.setTag(viewHolder);
            lastViewType = viewType;
        } else {
            viewHolder = (EntryViewHolder) convertView.getTag();
        }
        //设置数据
        viewHolder.bindItem(((Item) this.items.get(position)).data);
        return convertView;
    }

    //将对应的v数据转为对象
    private void parseItemData(Object value) {
        // After parsing, value is set to null, so an Item passed to setItems again is skipped
        // here; entries that are not Items are left as they are.
        if (value instanceof Item && !TextUtils.isEmpty(((Item) value).value)) {
            ((Item) value).data = GsonUtils.getInstance().fromJson(((Item) value).value,
                    StyleMap.clazzMap.get(((Item) value).style));
            ((Item) value).value = null;//将原来的json数据变成object数据
        }
    }

    //将数组中的数据解析为对象
    public void setItems(List items) {
        for(Object item: items){
            parseItemData(item);
        }
        this.items = items;
        notifyDataSetChanged();
    }
}
