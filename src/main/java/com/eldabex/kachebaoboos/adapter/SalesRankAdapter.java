/*
 * Binds sales ranking entries into rows of a layout the caller chooses through CommonAdapter, and
 * forwards row clicks to a listener the caller supplies.
 */
package com.eldabex.kachebaoboos.adapter;

import android.content.Context;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.bean.SalesRankBean;
import com.eldabex.kachebaoboos.view.widget.CommonAdapter;
import com.eldabex.kachebaoboos.view.widget.CommonViewHolder;

import java.util.List;

public class SalesRankAdapter extends CommonAdapter<SalesRankBean> {

    private final CommonViewHolder.onItemCommonClickListener commonClickListener;

    public SalesRankAdapter(Context context, List<SalesRankBean> list, int layoutId, CommonViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, list, layoutId);
        this.commonClickListener = commonClickListener;
    }

    /**
     * Copies the six text fields of one rank entry into their views and gives every row the same
     * click listener passed to the constructor.
     */
    @Override
    public void bindData(CommonViewHolder holder, SalesRankBean salesRankBean) {
        holder.setText(R.id.name, salesRankBean.name)
                .setText(R.id.priceNum, salesRankBean.priceNum)
                .setText(R.id.pursueNum, salesRankBean.pursueNum)
                .setText(R.id.amountTurnover, salesRankBean.amountTurnover)
                .setText(R.id.rank, salesRankBean.rank)
                .setText(R.id.turnoverNum, salesRankBean.turnoverNum)
                .setCommonClickListener(commonClickListener);
    }
}
