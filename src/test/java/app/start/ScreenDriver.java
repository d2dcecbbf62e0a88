package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.becharger.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

/**
 * Runs the app as a person would see it: the API stand-in on the address that the app's settings
 * name, each activity the app starts brought up in turn, the main looper pumped while the API
 * answers, and each screen saved as a PNG with its visible text.
 */
public final class ScreenDriver implements AutoCloseable {
    public final ApiServer server;
    private final File shots;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;
    private int count;

    public ScreenDriver(File shots) {
        Context context = RuntimeEnvironment.getApplication();
        this.server = ApiServer.start(context.getString(R.string.production_api_base_url),
                context.getString(R.string.production_api_default_token));
        this.shots = shots;
    }

    public Activity current() {
        return current;
    }

    /** Starts an activity the way the launcher or a caller would. */
    public <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        current = controller.get();
        return controller.get();
    }

    /** Runs what is queued on the main thread, letting the API's answers arrive for up to a while. */
    public void pump(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pumps until the current screen starts another activity, then brings that one up; null when
     * none is started within the time.
     */
    public Activity next(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                // an implicit intent (the permission prompt, a dialer, a browser) leaves the app
                System.out.println("intent out of the app: " + intent);
            } else if (intent != null) {
                ComponentName component = intent.getComponent();
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                    return launch(type, intent);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            sleep(20);
        }
        return null;
    }

    /** The home button: every activity the driver brought up is paused and stopped. */
    public void home() {
        for (ActivityController<? extends Activity> controller : controllers) {
            controller.pause().stop();
        }
        pump(300);
    }

    /** Brings a stopped activity back to the front (restarted and resumed). */
    public void reopen(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.restart().resume();
                current = activity;
            }
        }
        pump(300);
    }

    /** A rotation: the activity is destroyed and made again from its saved state; returns the new one. */
    public Activity rotate(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.recreate();
                current = controller.get();
            }
        }
        return current;
    }

    /**
     * Waits, without running the main thread, until the stand-in answered such a request so many times, so that
     * its reply is queued for the screen that sent it: what the user does next comes first.
     */
    public void awaitReplyQueued(String line, long times, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (count(line) < times && System.currentTimeMillis() < end) {
            sleep(20);
        }
        sleep(300);
    }

    /** Whether the stand-in logged a request line starting with this ("POST /api/member/login -> 200"). */
    public boolean logged(String line) {
        return count(line) > 0;
    }

    /** How many request lines the stand-in logged starting with this. */
    public long count(String line) {
        return server.state().requestLog().stream().filter(l -> l.startsWith(line)).count();
    }

    /** Pumps until the stand-in logged such a line so many times, then lets its answer arrive. */
    public void awaitLogged(String line, long times, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (count(line) < times && System.currentTimeMillis() < end) {
            pump(20);
        }
        pump(300);
    }

    /** The dialog in front, if one is showing. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Saves the current screen (and the dialog over it) as a PNG and returns its visible text. */
    public String capture(String name) {
        StringBuilder text = new StringBuilder();
        View root = current.getWindow().getDecorView();
        collectText(root, text);
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            text.append("[dialog]\n");
            collectText(dialog.getWindow().getDecorView(), text);
        }
        count++;
        File file = new File(shots, String.format("%02d-%s.png", count, name));
        save(root, dialog == null ? null : dialog.getWindow().getDecorView(), file);
        System.out.println("=== " + file.getName() + " (" + current.getClass().getSimpleName() + ")");
        System.out.println(text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence value = textView.getText();
            if ((value == null || value.length() == 0) && view instanceof EditText) {
                value = textView.getHint();
            }
            if (value != null && value.length() > 0) {
                out.append(value).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static void save(View root, View overlay, File file) {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (overlay != null && overlay.getWidth() > 0) {
            canvas.save();
            canvas.translate((width - overlay.getWidth()) / 2f, (height - overlay.getHeight()) / 2f);
            overlay.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        for (ActivityController<? extends Activity> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that finished itself is already gone
            }
        }
        server.stop();
    }
}
