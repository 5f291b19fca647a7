package net.raltadex.teacher;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import net.raltadex.teacher.ui.activity.BaseActivity;
import stub.backend.Backend;

/** What the screen tests share: Robolectric, and a fresh backend stand-in for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Runs before each test, so every test starts logged out against a fresh backend.
        backend = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // answers still on their way would reach the next test's screens, and a request whose
        // delivery the looper's reset drops would hold back later ones for the same url: each
        // test gets a queue of its own
        RequestQueue queue = ReflectionHelpers.getStaticField(BaseActivity.class, "requestQueue");
        if (queue != null) {
            // Every pending request is cancelled before the queue stops, so none answers after the
            // test.
            queue.cancelAll(request -> true);
            queue.stop();
        }
        ReflectionHelpers.setStaticField(BaseActivity.class, "requestQueue", null);
        // Stopped last, once no request of this test can still reach it.
        backend.stop();
    }
}
