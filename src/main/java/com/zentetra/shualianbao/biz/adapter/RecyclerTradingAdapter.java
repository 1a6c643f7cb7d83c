/*
 * Shows one row per HistoryInfoBean (month, amount, count, fee). Rows are grouped so that a year
 * header appears only on the first row of each run of equal years. A tap on a row hands the bean's
 * fields and device list to the TradingClick set through setTradingClick. That listener is read
 * when the tap happens, so it can be registered after binding as long as it is set before the
 * first tap.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.HistoryInfoBean;

import java.util.List;

public class RecyclerTradingAdapter extends RecyclerView.Adapter<RecyclerTradingAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list appear only after the caller
     * notifies the adapter.
     */
    private List<HistoryInfoBean> list;
    private TradingClick mTradingClick;

    public RecyclerTradingAdapter(Context context, List<HistoryInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerTradingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trading_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerTradingAdapter.ViewHolder holder, int position) {
        HistoryInfoBean historyInfoBean = list.get(position);
        // The listener captures this row's bean. Because each bind installs a fresh listener, a
        // recycled holder always reports the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTradingClick.onClick(historyInfoBean.getAmount(), historyInfoBean.getQuantity(), historyInfoBean.getFee(), historyInfoBean.getYear(), historyInfoBean.getMonth(),historyInfoBean.getDeviceList());
            }
        });
        // The header is decided by comparing this row's year with the previous row's. For years A,
        // A, B, rows 0, 1 and 2 get visible, gone and visible; row 0 always shows it. Every branch
        // sets visibility because a recycled holder may still carry GONE from an earlier row.
        if (position != 0) {
            String year = list.get(position).getYear();
            String year1 = list.get(position - 1).getYear();
            if (year.equals(year1)) {
                holder.tv_time.setVisibility(View.GONE);
            } else {
                holder.tv_time.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tv_time.setVisibility(View.VISIBLE);
        }
        // The year text is set even when the header is hidden, so the view is already correct if a
        // later bind makes it visible.
        holder.tv_time.setText(historyInfoBean.getYear());
        holder.tv_month.setText(historyInfoBean.getMonth());
        // Amount and fee get a currency-unit suffix and quantity gets a count suffix, each
        // appended to the raw string.
        holder.tv_amount.setText(historyInfoBean.getAmount() + "元");
        holder.tv_quantity.setText(historyInfoBean.getQuantity() + "笔");
        holder.tv_fee.setText(historyInfoBean.getFee() + "元");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five row views once per inflated row, so binding never calls findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final TextView tv_month;
        private final TextView tv_amount;
        private final TextView tv_quantity;
        private final TextView tv_fee;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_fee = itemView.findViewById(R.id.tv_fee);
        }
    }


    /**
     * Receives the tapped row's amount, quantity, fee, year, month and device list, in that order.
     */
    public interface TradingClick {
        void onClick(String amount, String quantity, String fee, String year, String month,List<String> list);
    }

    public void setTradingClick(TradingClick tradingClick) {
        mTradingClick = tradingClick;
    }
}
