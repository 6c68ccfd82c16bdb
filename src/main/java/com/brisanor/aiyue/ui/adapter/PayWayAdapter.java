/*
 * Shows the available third-party payment methods as a single-choice list. Each row's icon and
 * label come from the bean's mchType, and its check box mirrors the bean's selected flag. Checking
 * a box, or tapping its row, goes through updateCheckStatus. That method moves the selection from
 * the index in mPre to the new row and redraws the list.
 */
package com.brisanor.aiyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinwen.azyfc.R;
import com.brisanor.aiyue.model.resp.PayListResp.DataBean.ThirdPayListBean;

import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.ViewHolder> {
    public List mThirdPayList;
    public int mPre;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.payway_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ThirdPayListBean bean = (ThirdPayListBean) mThirdPayList.get(position);
        // Matching is by substring, testing wx first and then ali; any other mchType shows no icon
        // and a generic label.
        if (bean.getMchType().contains("wx")) {
            holder.mIcon.setImageResource(R.drawable.ic_wechatpay);
            holder.mTextPay.setText("微信支付");
        }
        else if (bean.getMchType().contains("ali")) {
            holder.mIcon.setImageResource(R.drawable.ic_alipay);
            holder.mTextPay.setText("支付宝支付");
        }
        else {
            holder.mIcon.setImageDrawable(null);
            holder.mTextPay.setText("其它支付方式");
        }

        // Removing the old listener first keeps setChecked from firing a handler that a recycled
        // holder still carries from another position.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(bean.isSelected());
        holder.mCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            // An attempt to uncheck is undone, so the user cannot leave the list with nothing
            // chosen.
            if (!isChecked) {
                holder.mCheckBox.setChecked(true);
                return;
            }
            updateCheckStatus(position);
        });

        // Tapping the row checks the box. CompoundButton notifies only on a change, so tapping a
        // row that is already checked does nothing.
        holder.mParent.setOnClickListener(v -> holder.mCheckBox.setChecked(true));

    }

    /**
     * The tapped bean is selected before mPre's bean is cleared, and a full refresh then redraws
     * every box from the bean flags.
     */
    public final void updateCheckStatus(int position) {
        ((ThirdPayListBean) mThirdPayList.get(position)).setSelected(true);
        ((ThirdPayListBean) mThirdPayList.get(mPre)).setSelected(false);
        notifyDataSetChanged();
        mPre = position;
    }

    @Override
    public int getItemCount() {
        return mThirdPayList == null ? 0: mThirdPayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.payway_cb)
        CheckBox mCheckBox;
        @BindView(R.id.payway_icon)
        ImageView mIcon;
        @BindView(R.id.payway_text)
        TextView mTextPay;
        @BindView(R.id.payway_parent)
        LinearLayout mParent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
