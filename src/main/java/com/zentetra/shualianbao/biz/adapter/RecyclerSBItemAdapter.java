/*
 * Lists DevicesInfoBean entries under year headers. A row shows tv_time only at position 0 or
 * where its year differs from the previous row's, so a list ordered by year gets one header per
 * run. Each row shows the month, the device code and its reward and face counts as current/max
 * pairs. Tapping tv_click opens RewardDetailsActivity with merchantId, year, month and deviceCode
 * extras, but only when PreventDoubleClickUtil.noDoubleClick() returns true.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.DevicesInfoBean;
import com.zentetra.shualianbao.biz.utils.PreventDoubleClickUtil;
import com.zentetra.shualianbao.biz.view.RewardDetailsActivity;

import java.util.List;

public class RecyclerSBItemAdapter extends RecyclerView.Adapter<RecyclerSBItemAdapter.ViewHolder> {

    private Context context;
    private List<DevicesInfoBean> list;

    public RecyclerSBItemAdapter(Context context, List<DevicesInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so RecyclerView adds the row and the
        // parent's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.sb_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DevicesInfoBean devicesInfoBean = list.get(position);
        // Position 0 has no previous row and always shows its header; for years "X", "X", "Y",
        // rows 0 and 2 show tv_time and row 1 hides it.
        if (position != 0){
            // getYear() must not be null, since equals is called on it; GONE lets the row collapse
            // where the header is hidden.
            if (list.get(position).getYear().equals(list.get(position-1).getYear())){
                holder.tv_time.setVisibility(View.GONE);
            }else{
                holder.tv_time.setVisibility(View.VISIBLE);
            }
        }else{
            holder.tv_time.setVisibility(View.VISIBLE);
        }
        holder.tv_time.setText(devicesInfoBean.getYear());
        holder.tv_month.setText(devicesInfoBean.getMonth()+"月");
        holder.tv_deviceCode.setText(devicesInfoBean.getDeviceCode());
        // Each pair reads current over maximum, so a current reward of 5 and a maximum of 20 shows
        // "(5/20元)".
        holder.tv_hd_one.setText("("+devicesInfoBean.getCurrentTradeReward()+"/"+devicesInfoBean.getMaxTradeReward()+"元)");
        holder.tv_hd_two.setText("("+devicesInfoBean.getCurrentMonthTradeReward()+"/"+devicesInfoBean.getMaxMonthTradeReward()+"元)");
        holder.tv_jr_one.setText("("+devicesInfoBean.getCurrentCameraQuantity()+"/"+devicesInfoBean.getCameraTotalQuantity()+"元)");
        holder.tv_jr_two.setText(devicesInfoBean.getCurrentMonthCameraQuantity()+"人");

        holder.tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras come from the bean captured at bind time, so the details screen gets
                // the year, month and device of the tapped row.
                Intent intent = new Intent(context, RewardDetailsActivity.class);
                intent.putExtra("merchantId",devicesInfoBean.getMerchantId());
                intent.putExtra("year",devicesInfoBean.getYear());
                intent.putExtra("month",devicesInfoBean.getMonth());
                intent.putExtra("deviceCode",devicesInfoBean.getDeviceCode());

                // The intent is built on every tap but started only when the utility allows the
                // click.
                if (PreventDoubleClickUtil.noDoubleClick()) {
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the eight TextViews once per inflated row so that onBindViewHolder does no view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_click;

        private final TextView tv_time;

        private final TextView tv_month;

        private final TextView tv_deviceCode;

        private final TextView tv_hd_one;

        private final TextView tv_hd_two;

        private final TextView tv_jr_one;

        private final TextView tv_jr_two;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_click = itemView.findViewById(R.id.tv_click);

            tv_time = itemView.findViewById(R.id.tv_time);

            tv_month = itemView.findViewById(R.id.tv_month);

            tv_deviceCode = itemView.findViewById(R.id.tv_deviceCode);

            tv_hd_one = itemView.findViewById(R.id.tv_hd_one);

            tv_hd_two = itemView.findViewById(R.id.tv_hd_two);

            tv_jr_one = itemView.findViewById(R.id.tv_jr_one);

            tv_jr_two = itemView.findViewById(R.id.tv_jr_two);
        }
    }
}
