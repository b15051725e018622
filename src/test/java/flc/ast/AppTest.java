/*
 * Base test class for Robolectric. Before each test it empties preferences and drops the cached
 * manager singletons, so state from one test cannot leak into the next. Its static helpers drive
 * the paused main looper: waitFor polls a condition while advancing virtual time, and click waits
 * out the click guard. The remaining helpers look up views and toasts, write files into external
 * storage, and check or launch the activity another one asked for.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import flc.ast.manager.FileRecordManager;
import flc.ast.manager.ReceiverManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stark.common.basic.utils.FastClickUtil;

/**
 * Base of the tests: each starts with no records, no recent click, mounted storage and a fresh
 * FileProvider root cache. Background work posts to the paused main looper: waitFor idles it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetAppState() throws Exception {
        // Clearing preferences alone would not be enough, because the managers have already cached
        // their lists in memory. Nulling sInstance below makes the next getInstance reload from
        // the emptied store.
        SPUtils.getInstance().clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        setStatic(ReceiverManager.class, "sInstance", null);
        setStatic(FileRecordManager.class, "sInstance", null);
        // Static fields survive between tests in the same JVM, so the last-click time is reset as
        // well, along with the managers.
        setStatic(FastClickUtil.class, "sLastClick", -1000L);
        // FileProvider keeps its resolved roots in a static map keyed by authority. Without
        // clearing it, a test would reuse directories resolved in an earlier test's environment.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Reflection with a null receiver, which works only for static fields; getDeclaredField also
     * finds private ones.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Each pass advances the paused main looper by 600 ms of virtual time and runs whatever is
     * due, then checks the condition. The 20 ms real sleep lets background threads progress
     * between passes. If the condition is already true, one idle is enough. After 10 seconds of
     * wall-clock time it fails with AssertionError.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (condition.getAsBoolean()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Clicks a view after the fast-click guard's half second. */
    public static void click(android.view.View view) {
        // 600 ms of virtual time is longer than the half-second guard, so the click is not
        // ignored. The idle afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void clickItem(Activity activity, int listId, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(listId);
        // A view holder exists only after the adapter has its data and the list has laid out, so
        // this waits for it before clicking.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    public static int itemCount(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The latest toast's text (utilcodex shows it in a view of its own). */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        // The message is read from the toast's own view, because the toast's text is shown in that
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static File putFile(String path, byte[] data) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // mkdirs creates any missing folders; Files.write then creates the file or truncates it.
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), data).toFile();
    }

    public static void assertStarted(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so a later call sees the
        // activity started after this one.
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Also removes the intent from the queue. Passing the same intent to buildActivity hands
        // its extras to the new activity, and setup takes it through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
