package net.raltadex.teacher.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.raltadex.teacher.R;
import net.raltadex.teacher.TestSupport;
import net.raltadex.teacher.bean.VideoBean;
import net.raltadex.teacher.ui.activity.PayOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Baby reading, expert classroom, paying for a video, the player, collection and questions: all
 * lists are the screens' own, no server is called.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** J38: the pay screen shows the video; confirming shows the result handed over, unlocks nothing. */
    @Test
    public void payScreenShowsVideoAndHandedResultOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("video", new VideoBean("怎么样了解0-3岁宝宝的心理", "郑渊洁", "10", "http://v.example/a.m3u8", "", 5));
        Activity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        assertEquals("怎么样了解0-3岁宝宝的心理", TestSupport.text(pay, R.id.tv_video));
        assertEquals("郑渊洁", TestSupport.text(pay, R.id.tv_expert_name));
        assertEquals("¥10", TestSupport.text(pay, R.id.tv_pay_money));

        TestSupport.click(pay, R.id.rb_alipay);
        TestSupport.click(pay, R.id.btn_confirm);
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        TestSupport.click(pay, R.id.rb_wechat);
        TestSupport.click(pay, R.id.btn_confirm);
        ShadowLooper.idleMainLooper();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.startedActivity(pay));
    }
}
