/*
 * Lists purchasable products as selectable cards for a payment screen, one per ProductListBean.
 * Each bind fills the price and title, toggles the best-deal and recommend badges, and styles the
 * card by the bean's select flag. Tapping a card moves the selection from the index in
 * mPreSelectIndex to the tapped one and redraws both rows. The owner assigns the list directly to
 * mProductListBeans, and the selected state lives in the beans themselves.
 */
package com.brisanor.aiyue.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.PayListResp.DataBean.ProductListBean;
import com.brisanor.aiyue.utils.brisanor_util.GlobalContext;

import java.util.List;

public class PayItemAdapter extends RecyclerView.Adapter<PayItemAdapter.ViewHolder> {
    public List mProductListBeans;
    /**
     * Index whose bean is unselected on the next tap. It starts at 0, so the first bean is treated
     * as holding the selection until a card is tapped.
     */
    public int mPreSelectIndex = 0;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductListBean bean = (ProductListBean) mProductListBeans.get(position);
        holder.mTextPrice.setText(String.format("￥%s", bean.getAmount()));
        holder.mTextAmount.setText(bean.getTitle());

        if (bean.getIsBest() == 1)
            holder.mDiscountImg.setVisibility(View.VISIBLE);
        else
            holder.mDiscountImg.setVisibility(View.GONE);

        if (bean.getIsRecommend() == 1)
            holder.mRecommendImg.setVisibility(View.VISIBLE);
        else
            holder.mRecommendImg.setVisibility(View.GONE);

        // A price of 0 hides the recharge description line.
        holder.mTextChargeDesc.setVisibility(bean.getPrice() == 0 ? View.GONE : View.VISIBLE);
        //赠送VIP
        holder.mConstraintLayout.setBackgroundResource(bean.getMemberDay() > 0 ? R.drawable.vip_bg
                : R.color.transparent);

        holder.mTextSend.setText(bean.getName());
        // Selected styling runs after the VIP background is set, so a selected card shows a
        // transparent background even when memberDay is positive.
        if (bean.isSelect()) {
            holder.mCardView.setStrokeColor(Color.parseColor("#00ce63"));
            holder.mCardView.setCardBackgroundColor(Color.parseColor("#c8f8c0"));
            holder.mConstraintLayout.setBackgroundResource(R.color.transparent);
        }
        else {
            // Unselected cards get a transparent stroke and a white fill, which resets whatever a
            // recycled selected card left behind.
            holder.mCardView.setStrokeColor(GlobalContext.getInstance().getContext()
                    .getResources().getColor(R.color.transparent));
            holder.mCardView.setCardBackgroundColor(Color.WHITE);
        }

        // Example: with card 0 selected and card 2 tapped, bean 0 is unselected, bean 2 is
        // selected, rows 0 and 2 are rebound, and mPreSelectIndex becomes 2.
        holder.mCardView.setOnClickListener(v -> {
            ((ProductListBean) mProductListBeans.get(mPreSelectIndex)).setSelect(false);
            ((ProductListBean) mProductListBeans.get(position)).setSelect(true);
            notifyItemChanged(mPreSelectIndex);
            notifyItemChanged(position);
            mPreSelectIndex = position;
        });
    }

    @Override
    public int getItemCount() {
        return mProductListBeans == null ? 0 : mProductListBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_parent)
        MaterialCardView mCardView;
        @BindView(R.id.pay_amount)
        TextView mTextAmount;
        @BindView(R.id.pay_price)
        TextView mTextPrice;
        @BindView(R.id.pay_send)
        TextView mTextSend;
        @BindView(R.id.pay_recharge_desc)
        TextView mTextChargeDesc;
        @BindView(R.id.pay_bg)
        ConstraintLayout mConstraintLayout;
        @BindView(R.id.pay_recommend_img)
        ImageView mRecommendImg;
        @BindView(R.id.pay_discount_img)
        ImageView mDiscountImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
