/*
 * Shows plain strings as tappable text rows. The entry equal to the flag text is drawn in #666666
 * and the others in #999999. setFlge changes the flag and redraws every row. The rv_te view is
 * hidden on the last row, and a tap reports the row's text and position to the listener set
 * through setOnTextClickListener.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentetra.shualianbao.biz.R;

import java.util.ArrayList;

public class HestoryNextAdapter extends RecyclerView.Adapter<HestoryNextAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> list;
    /**
     * Text of the entry to highlight; onBindViewHolder calls equals on it, so it must not be null.
     */
    String text = "";

    public HestoryNextAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setFlge(String text) {
        this.text = text;
        // Every row is rebound because both the previously highlighted row and the newly matching
        // one need new colors.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_tx, null);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv.setText(list.get(position));

        // The match is exact: with flag "B" and list ["A", "B", "C"], only position 1 turns
        // #666666, and a flag matching no entry leaves every row #999999.
        if (text.equals(list.get(position))) {

            holder.tv.setTextColor(Color.parseColor("#666666"));

        } else {

            holder.tv.setTextColor(Color.parseColor("#999999"));

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the text the row is showing, which is the list entry bound at this
                // position. setOnTextClickListener must be called before any row is tapped.
                onTextClickListener.onClick(holder.tv.getText().toString(), position);
            }
        });

        // INVISIBLE hides rv_te but keeps its space; with three entries only position 2 hides it,
        // and the else branch restores it on reused holders.
        if (position == list.size() - 1) {

            holder.te.setVisibility(View.INVISIBLE);

        } else {

            holder.te.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private final TextView te;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.rv_tv);
            te = itemView.findViewById(R.id.rv_te);
        }
    }

    /**
     * Used without a null check in the row click handler.
     */
    private OnTextClickListener onTextClickListener;

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    public interface OnTextClickListener {
        void onClick(String name, int position);
    }
}
