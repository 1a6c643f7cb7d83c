/*
 * Shows one image per ImageBean, loading each bean's getImage() value with Glide into the iv_image
 * view of a flow_item row. The LayoutInflater is created once from the constructor's context and
 * reused for every row.
 */
package com.zentetra.shualianbao.biz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentetra.shualianbao.biz.R;
import com.zentetra.shualianbao.biz.bean.ImageBean;

import java.util.List;

public class CinemaFlowAdapter extends
        RecyclerView.Adapter<CinemaFlowAdapter.MyViewHolder> {

	private Context mContext;
	private List<ImageBean> mDatas;
	private LayoutInflater inflater;

	public CinemaFlowAdapter(Context mContext,List<ImageBean> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		inflater = LayoutInflater.from(mContext);
	}


	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Glide ties the load to mContext's lifecycle, and loading into a reused ImageView
		// replaces the request still pending for that view.
		Glide.with(mContext).load(mDatas.get(position).getImage()).into(holder.mIv_image);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.flow_item, parent,
				false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		private final ImageView mIv_image;

		public MyViewHolder(View view){
			super(view);
			mIv_image = view.findViewById(R.id.iv_image);


		}
	}
}
