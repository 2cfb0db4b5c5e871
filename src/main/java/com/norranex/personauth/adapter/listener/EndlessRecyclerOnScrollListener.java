/*
 * Calls onLoadMore when the list comes to rest with its last item fully visible and the latest
 * scroll moved content upward. onScrolled records the direction of each scroll delta, and
 * onScrollStateChanged reads that flag only once the state becomes idle. Subclasses supply the
 * load action.
 */
package com.norranex.personauth.adapter.listener;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *   recycle上拉加载的处理类
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener{
    //用来标记是否正在向上滑动
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast assumes a LinearLayoutManager or a subclass of it; any other manager throws
        // ClassCastException here.
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // 当不滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 获取最后一个完全显示的itemposition
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            // With 20 items, a last fully visible index of 19 matches itemCount - 1 and triggers
            // the load only if the last delta was upward.
            int itemCount = manager.getItemCount();

            // 判断是否滚动到底部，并且是向上滑动
            if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                //加载更多功能的代码
                onLoadMore();
            }
        }
    }

    /**
     * The flag keeps only the most recent delta, so a final scroll with dy of 0 or less clears it
     * and blocks the next load.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy为正表示数据向上滑动，dy为负表示数据向下滑动
        isSlidingUpward = dy > 0;
    }

    /**
     * 执行加载动作
     */
    public abstract void onLoadMore();
}
