/*
 * Shows goods as rows of title, price and an invalid marker, and in edit mode adds a checkbox to
 * each row. Ticked goods are tracked by id in one set that both the row checkboxes and the bulk
 * setChecked update. A recycled or rebound row therefore takes its tick from the set, not from its
 * old view. getCheckedIds hands out a copy of that set in tick order.
 */
package com.obmetra.shoppingguide.page.goods;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1220705.R;
import com.obmetra.shoppingguide.page.goods.bean.Goods;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 商品列表；编辑模式下每项带勾选框（收藏管理）
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    private final List<Goods> goodsList;
    /**
     * LinkedHashSet keeps ids unique and in first-tick order, so an item ticked twice is still
     * sent only once.
     */
    private final Set<String> checkedIds = new LinkedHashSet<>();
    private boolean editMode;

    public GoodsListAdapter(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Rebinds every row so checkbox visibility follows the new mode; ticks are kept when the mode
     * turns off.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * 勾选或取消全部商品，invalidOnly 时只动失效商品
     */
    public void setChecked(boolean invalidOnly, boolean checked) {
        // Example: goods A is valid and B is invalid; setChecked(true, true) ticks only B, then
        // setChecked(false, false) clears both.
        for (Goods goods : goodsList) {
            if (!invalidOnly || goods.isInvalid()) {
                if (checked) {
                    checkedIds.add(goods.getId());
                } else {
                    checkedIds.remove(goods.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list, so callers cannot change the adapter's set.
     */
    public List<String> getCheckedIds() {
        return new ArrayList<>(checkedIds);
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final Goods goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + goods.getPrice());
        holder.invalid.setVisibility(goods.isInvalid() ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The tick state comes from the set at every bind, because a recycled holder still carries
        // the previous row's checkbox state.
        holder.check.setChecked(checkedIds.contains(goods.getId()));
        // Each bind sets a new listener that replaces the old one, so a recycled checkbox updates
        // the id of its current goods. It does not call notify, because the box already shows the
        // change.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((CheckBox) v).isChecked()) {
                    checkedIds.add(goods.getId());
                } else {
                    checkedIds.remove(goods.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView invalid;
        final CheckBox check;

        GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            invalid = itemView.findViewById(R.id.tv_goods_invalid);
            check = itemView.findViewById(R.id.checkbox_goods);
        }
    }
}
