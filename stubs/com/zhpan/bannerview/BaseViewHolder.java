// Stand-in for zhpan BannerViewPager's com.zhpan.bannerview.BaseViewHolder (a banner page's ViewHolder).
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
