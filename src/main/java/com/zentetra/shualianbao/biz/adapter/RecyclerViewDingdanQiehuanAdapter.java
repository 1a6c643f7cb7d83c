/*
 * Renders a row of tabs from Suibiabean items. Checked items get a visible icon and fake-bold
 * text. A tap only forwards the row's position to the Dian listener given to the constructor. The
 * selected look changes only when the caller updates the beans' check flags and rebinds.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.Suibiabean;

import java.util.List;

public class RecyclerViewDingdanQiehuanAdapter extends RecyclerView.Adapter<RecyclerViewDingdanQiehuanAdapter.ViewHolder> {
    /**
     * Held by reference; each item's isCheck flag decides whether its tab looks selected.
     */
    private List<Suibiabean> children;
    private Context mContext;
    private Dian mDian;

    public RecyclerViewDingdanQiehuanAdapter(List<Suibiabean> muluList, Context mContext, Dian tablistener) {
        this.children = muluList;
        this.mContext = mContext;
        this.mDian = tablistener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_tab_view,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Suibiabean suibiabean = children.get(position);
        holder.textview.setText(suibiabean.getName());
        // Both branches set the icon visibility and the bold flag because recycled holders keep
        // the previous row's state. setFakeBoldText changes the TextView's own paint, so without
        // the else branch an unchecked tab bound into a once-checked holder would stay bold.
        if(suibiabean.isCheck()){
            holder.tab_icon.setVisibility(View.VISIBLE);
            TextPaint paint = holder.textview.getPaint();
            paint.setFakeBoldText(true);
        }else {
            holder.tab_icon.setVisibility(View.GONE);
            TextPaint paint = holder.textview.getPaint();
            paint.setFakeBoldText(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the position captured at this bind, so the listener receives the index
                // the row had when it was last bound.
                mDian.onDian(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textview;
        private final TextView tab_icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.textview);
            tab_icon = itemView.findViewById(R.id.tab_icon);
        }
    }

    /**
     * Tap callback carrying the adapter position of the tapped tab.
     */
    public interface Dian {
        void onDian(int position);
    }
}
