// Stand-in for zhpan BannerViewPager's com.zhpan.bannerview.BaseBannerAdapter: binds the banner's items to pages; when looping, repeats them.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates each page from getLayoutId and binds it to the item at position modulo the list size;
 * clicks report that same real position, and looping over two or more items reports 500 pages.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    /** 循环时的页数上限。 */
    static final int MAX_VALUE = 500;

    protected List<T> mList = new ArrayList<>();
    boolean canLoop;
    BannerViewPager.OnPageClickListener pageClickListener;

    protected abstract int getLayoutId(int viewType);

    protected abstract BaseViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @Override
    public final BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder<T> holder = createViewHolder(parent, itemView, viewType);
        itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (pageClickListener != null && position != RecyclerView.NO_POSITION) {
                pageClickListener.onPageClick(v, getRealPosition(position));
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, mList.get(real), real, mList.size());
    }

    @Override
    public int getItemCount() {
        return canLoop && mList.size() > 1 ? MAX_VALUE : mList.size();
    }

    int getRealPosition(int position) {
        int size = mList.size();
        return size == 0 ? 0 : position % size;
    }
}
