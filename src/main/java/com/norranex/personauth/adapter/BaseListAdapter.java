package com.norranex.personauth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each row inflated from one layout and filled by
 * convert(). The list handed to setNewData is kept, not copied, so changes made to getData()'s
 * items show after notifyDataSetChanged().
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private final int mLayoutResId;
    /**
     * Starts as an empty list so that getItemCount() works before any setNewData call.
     */
    private List<T> mData = new ArrayList<>();

    public BaseListAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(VH helper, T item, int position);

    public void setNewData(List<T> data) {
        // A null list becomes a fresh empty one. Any other list is kept as given, so clearData()
        // empties the caller's own list.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Rows are plain BaseViewHolders: a subclass that names another holder type must create it
     * itself by overriding this.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the first parent only, and later rows reuse it.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // position has to be below getItemCount(), or get() throws.
        convert(holder, mData.get(position), position);
    }
}
