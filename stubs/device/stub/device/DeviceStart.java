/*
 * Device stand-in, the README's start command: starts the backend stand-in, then runs the app in
 * Robolectric (the host) as a phone would: the Application and the LAUNCHER activity from the
 * manifest, the main looper run so that the splash moves on, each activity that is started
 * brought to the screen and printed, and a screenshot of the last one saved under target/. The
 * services the manifest declares are running and bound as on a phone, and the MediaPlayer plays
 * any source (startServices, which the tests share).
 * Optional: -Dphone=… -Dpassword=… [-Drole=3] type a login into the login screen.
 */
package stub.device;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceStart {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        System.out.println("backend stand-in on port " + backend.start());
        List<Service> services = startServices();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity current = show(launch);
            boolean typedLogin = false;
            // Unlike a phone, the run stops after 200 steps, about 20 seconds of main-looper time
            // (200 × 100 ms), then screenshots whatever screen is current.
            for (int step = 0; step < 200; step++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(current).getNextStartedActivity();
                if (next != null) {
                    current = show(next);
                    continue;
                }
                if (!typedLogin && System.getProperty("phone") != null && typeLogin(current)) {
                    typedLogin = true;
                }
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            screenshot(current);
        } finally {
            for (Service service : services) service.onDestroy();
            backend.stop();
        }
    }

    /**
     * The phone's part for services and media: each service the manifest declares is created, and
     * its binder is what bindService hands back for it; the MediaPlayer plays any source (a
     * day long, so that a video stays open while it is used: the player's poll thread sleeps on
     * the host's clock). Returns the created services, to be destroyed when done.
     */
    public static List<Service> startServices() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        List<Service> services = new ArrayList<>();
        // A phone creates a service only when it is started or bound; here every declared service
        // is created at once, and onStartCommand is never called.
        for (ServiceInfo info : declared == null ? new ServiceInfo[0] : declared) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, type), service.onBind(new Intent(app, type)));
            services.add(service);
        }
        return services;
    }

    private Activity show(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getName());
        return activity;
    }

    private boolean typeLogin(Activity activity) {
        int phone = activity.getResources().getIdentifier("et_phone", "id", activity.getPackageName());
        View field = activity.findViewById(phone);
        if (!(field instanceof EditText)) return false;
        ((EditText) field).setText(System.getProperty("phone"));
        ((EditText) activity.findViewById(id(activity, "et_password"))).setText(System.getProperty("password", ""));
        if ("3".equals(System.getProperty("role"))) activity.findViewById(id(activity, "boss")).performClick();
        activity.findViewById(id(activity, "btn_login")).performClick();
        System.out.println("typed a login for " + System.getProperty("phone"));
        return true;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
