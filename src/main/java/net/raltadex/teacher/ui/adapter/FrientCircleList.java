/*
 * Builds ten sample posts for the feed, numbered i = 0 to 9, which differ only in how many
 * comments and images they carry. Posts 0 to 2 have no comments, posts 3 and 4 have four, and
 * posts 5 to 9 have six. The image count is i + 1, capped at nine, so posts 8 and 9 both have
 * nine. Every post shares the same author, text and time.
 */
package net.raltadex.teacher.ui.adapter;

import java.util.ArrayList;
import java.util.List;

import net.raltadex.teacher.bean.CommentBean;
import net.raltadex.teacher.bean.MomentBean;

public class FrientCircleList {

    public static List<MomentBean> getFrientCircleList() {

        List<MomentBean> list = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            List<CommentBean> comments = new ArrayList<>();
            CommentBean commentBean = new CommentBean();
            // Inside this loop, i <= 9 always holds, so the branch covers posts 3 to 9.
            if (i > 2 && i <= 9) {
                commentBean.setName("老林");
                commentBean.setContent("您好");
                comments.add(commentBean);

                commentBean = new CommentBean();
                commentBean.setName("老王");
                commentBean.setReplyName("老李");
                commentBean.setContent("您好");
                comments.add(commentBean);

                commentBean = new CommentBean();
                commentBean.setName("老李");
                commentBean.setReplyName("老王");
                commentBean.setContent("我好");
                comments.add(commentBean);

                commentBean = new CommentBean();
                commentBean.setName("老李");
                commentBean.setReplyName("老王");
                commentBean.setContent("我好");
                comments.add(commentBean);
            }
            // Raises posts 5 to 9 to six comments. That is more than four, so FrientCircleAdapter
            // shows their more button while they are collapsed.
            if(i>=5){
                commentBean = new CommentBean();
                commentBean.setName("老李");
                commentBean.setReplyName("老王");
                commentBean.setContent("我好");
                comments.add(commentBean);

                commentBean = new CommentBean();
                commentBean.setName("老李");
                commentBean.setReplyName("老王");
                commentBean.setContent("我好");
                comments.add(commentBean);
            }

            List<String> imgs = new ArrayList<>();
            // Each add names its index, which works only because the thresholds rise by one. Index
            // k is added only when i > k - 1, so indexes 0 to k - 1 already exist. For example, i
            // = 3 adds indexes 0 to 3.
            imgs.add(0, "http://b.hiphotos.baidu.com/image/pic/item/a1ec08fa513d269798d6525c57fbb2fb4316d8ae.jpg");
            if (i > 0) {
                imgs.add(1, "http://h.hiphotos.baidu.com/image/pic/item/738b4710b912c8fcfc964bdefe039245d68821bf.jpg");
            }
            if (i > 1) {
                imgs.add(2, "http://d.hiphotos.baidu.com/image/pic/item/2fdda3cc7cd98d10e2d0ac3c233fb80e7bec90b3.jpg");
            }
            if (i > 2) {
                imgs.add(3, "http://d.hiphotos.baidu.com/image/pic/item/5243fbf2b21193136be342d767380cd791238d31.jpg");
            }
            if (i > 3) {
                imgs.add(4, "http://b.hiphotos.baidu.com/image/pic/item/a1ec08fa513d269798d6525c57fbb2fb4316d8ae.jpg");
            }
            if (i > 4) {
                imgs.add(5, "http://h.hiphotos.baidu.com/image/pic/item/bd3eb13533fa828bb1223feeff1f4134970a5abd.jpg");
            }
            if (i > 5) {
                imgs.add(6, "http://f.hiphotos.baidu.com/image/pic/item/0b46f21fbe096b631b793c590e338744ebf8ac53.jpg");
            }
            if (i > 6) {
                imgs.add(7, "http://www.sh-baobao.com/huahua/UploadFiles_6591/201212/2012122123200764.jpg");
            }
            if (i > 7) {
                imgs.add(8, "http://f.hiphotos.baidu.com/image/pic/item/0b46f21fbe096b631b793c590e338744ebf8ac53.jpg");
            }
            // A fresh bean per post, so the posts share no comment or image lists.
            MomentBean bean = new MomentBean();
            bean.setUserName("老王");
            bean.setMomentContent("方可加三分减肥开始就开饭了");
            bean.setTime("15:38 2015-11-10");
            bean.setComments(comments);
            bean.setImgs(imgs);
            list.add(bean);
        }
        return list;
    }
}
