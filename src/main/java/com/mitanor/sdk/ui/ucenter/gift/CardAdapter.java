/*
 * Binds each Card of the gift list to a row view: the title shows the card name, and a second text
 * shows the remaining share as a percentage with its number tinted red. The row container carries
 * the card as its tag. CardClickListener reads that tag on tap and opens the detail page through
 * the owning CardListPage.
 */
package com.mitanor.sdk.ui.ucenter.gift;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.Card;
import com.mitanor.sdk.ui.adapter.BaseListAdapter;

import java.util.List;

class CardAdapter extends BaseListAdapter<Card> {
     final CardListPage page;

        CardAdapter(CardListPage cardListPage, List list, int layout) {
            super(list, layout);

            this.page=cardListPage;
        }

        @Override
        protected void bindView(ViewHolder holder, int i) {
            View ll = holder.findView(MResource.getId(page.context, "hd_ll"));
            TextView nameTV = (TextView) holder.findView(MResource.getId(page.context, "hd_text_title"));
            TextView percentTV = (TextView) holder.findView(MResource.getId(page.context, "hd_text_remained"));
            Card c = getItemOrNull(i);
            nameTV.setText(c.name);
            // Integer arithmetic: userCount 37 of totalCount 120 gives 37*100/120 = 30, shown as
            // "剩余70%"; a totalCount of zero throws ArithmeticException.
            String percent = "剩余" + (100 - c.userCount * 100 / c.totalCount) + "%";
            SpannableString ss = new SpannableString(percent);
            // The span starts at index 2 to skip the two-character prefix, so only the number and
            // percent sign are colored.
            ss.setSpan(new ForegroundColorSpan(page.context.getResources()
                            .getColor(MResource.getColorId(page.context, "hd_text_color_red"))), 2,
                    percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            percentTV.setText(ss);
            ll.setTag(getItemOrNull(i));
            ll.setOnClickListener(new CardClickListener(this));
        }
}
