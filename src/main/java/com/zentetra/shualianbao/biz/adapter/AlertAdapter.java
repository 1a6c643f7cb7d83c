/*
 * Shows a list of AlertBean entries as rows built from alert_item, each showing the entry's name.
 * The name is drawn in #3E8AF5 when isCheck() is true and in #333333 otherwise. Tapping a row
 * passes its name and adapter position to the ItemClick set through setItemClick; until one is
 * set, taps are ignored.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.AlertBean;

import java.util.List;

public class AlertAdapter extends RecyclerView.Adapter<AlertAdapter.ViewHolder> {

    private List<AlertBean> list;
    private Context context;

    public AlertAdapter(List<AlertBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlertBean alertBean = list.get(position);
        holder.tv_name.setText(alertBean.getName());
        // Both branches set a color because holders are reused, so a row that last showed a
        // checked entry must be reset.
        if (alertBean.isCheck()){
            holder.tv_name.setTextColor(Color.parseColor("#3E8AF5"));
        }else{
            holder.tv_name.setTextColor(Color.parseColor("#333333"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null){
                    itemClick.onClick(alertBean.getName(),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Stays null until setItemClick is called, which is why onClick checks it first.
     */
    private ItemClick itemClick;

    public interface ItemClick{
        void onClick(String name,int position);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
