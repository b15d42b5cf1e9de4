/*
 * RecyclerView adapter base: subclasses give a row layout and fill each row in convert, while the
 * base inflates rows into ViewHolder, wires the optional click and long-click listeners and offers
 * list edits over mDatas. When tapped, the listeners read the item by the holder's current adapter
 * position.
 */
package com.quavizo.lhhlib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per item of mDatas (the caller's list), each a ViewHolder of getItemLayoutId().
 * The row click listeners are set before convert(), so convert() may replace them.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    private OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public BaseRecycleViewAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so mDatas is never null.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract int getItemLayoutId();

    protected abstract void convert(RecyclerView.ViewHolder holder, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Holds only because onCreateViewHolder makes ViewHolder; a subclass that overrides it
        // must keep that type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Read at tap time rather than the bound position, so a row shifted by later
                // inserts or removals still yields its own item.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onCommonItemClick(viewHolder, mDatas.get(pos), pos);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onCommonItemClick(viewHolder, mDatas.get(pos), pos);
                    // Consuming the long press keeps the click from also firing.
                    return true;
                }
                return false;
            });
        }
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Appends the items and refreshes the list.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the items; the caller refreshes the list.
     */
    public void setAll(List<T> list) {
        // Passing mDatas itself skips the clear, which would otherwise empty the very list it is
        // about to copy from.
        if (list != mDatas) {
            mDatas.clear();
            if (list != null) {
                mDatas.addAll(list);
            }
        }
    }

    /**
     * Replaces the items and refreshes the list.
     */
    public void setData(List<T> list) {
        setAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Listeners are attached only in onBindViewHolder, so rows bound before this call get none
     * until rebound.
     */
    public void setmOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }
}
