/*
 * Renders CommentBean entries as tappable text rows in a ListView. A row without a reply name
 * reads name, colon, content. A row with a reply name reads name, a two-character reply marker,
 * the reply name, colon, content. The names are coloured, not underlined, and tapping one toasts
 * that name. isShowMore, set by the owner before data is attached, caps the row count at four.
 */
package net.raltadex.teacher.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.raltadex.teacher.R;
import net.raltadex.teacher.bean.CommentBean;
import net.raltadex.teacher.util.ToastUtils;

public class CommentsAdapter extends BaseAdapter {
    List<CommentBean> datas;
    Context context;
    /**
     * Rebuilt on every getView call and set on the row at once, so it only holds the last rendered
     * row's text.
     */
    SpannableString content;//点击文字
    /**
     * When true, getCount returns exactly 4 whatever the list size. The owner only sets it for
     * lists with more than four comments.
     */
    boolean isShowMore = false;

    public void setAdapterData(List<CommentBean> commentBeans) {
        this.datas = commentBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, which may be a list the caller still owns. The whole view is
     * refreshed because BaseAdapter has no range notices.
     */
    public void addAdapterData(List<CommentBean> commentBeans) {
        if (commentBeans != null) {
            if (datas == null) {
                setAdapterData(commentBeans);
                return;
            }
            datas.addAll(commentBeans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return isShowMore ? 4 : (datas == null ? 0 : datas.size());
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Saved for the span colour lookup and the toasts, both of which run after getView
        // returns.
        context = parent.getContext();
        ViewHolder holder;
        // New rows inflate the layout and cache the TextView in a tag. Recycled rows read the
        // holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reply_style_comment, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentBean bean = datas.get(position);

        // A null reply name selects the plain format. In that format the first span runs from 0 to
        // the name length plus 1, so the colon is coloured too.
        if (bean.getReplyName() == null) {
            content = new SpannableString((bean.getName() + "：" + bean.getContent()));
            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.orange_common));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    ToastUtils.showToast(context, bean.getName());
                }
            }, 0, bean.getName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            content = new SpannableString((bean.getName() + "回复" + bean.getReplyName() + "：" + bean.getContent()));

            // In the reply format this span covers the name only, without the marker.
            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.orange_common));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    ToastUtils.showToast(context, bean.getName());
                }
            }, 0, bean.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The reply span starts after the name and the two-character marker, and its length is
            // the reply name plus one for the colon. Example: name "Ann" and reply "Bo" give the
            // span 5 to 8, which covers "Bo" and the colon.
            content.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.orange_common));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {

                    ToastUtils.showToast(context, bean.getReplyName());
                }
            }, (bean.getName().length() + 2), (bean.getName().length() + 2) + (bean.getReplyName().length() + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        holder.tv_content.setText(content);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_content;
    }
}
