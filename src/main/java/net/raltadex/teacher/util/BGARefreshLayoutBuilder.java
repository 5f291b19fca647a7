package net.raltadex.teacher.util;

import android.content.Context;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * Gives a pull-to-refresh layout its usual header ("pull down", "release", "refreshing"), with a
 * load-more footer when loadMore is true.
 */
public class BGARefreshLayoutBuilder {

    public static void init(Context context, BGARefreshLayout refreshLayout, boolean loadMore) {
        // loadMore goes to the holder, and the texts are set on it before it is attached to the
        // layout.
        BGANormalRefreshViewHolder holder = new BGANormalRefreshViewHolder(context, loadMore);
        holder.setPullDownRefreshText("下拉刷新");
        holder.setReleaseRefreshText("释放刷新");
        holder.setRefreshingText("正在刷新...");
        refreshLayout.setRefreshViewHolder(holder);
    }
}
