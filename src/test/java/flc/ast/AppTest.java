package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import androidx.recyclerview.widget.RecyclerView;

import flc.ast.manager.FileRecordManager;
import flc.ast.manager.ReceiverManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests. Each test starts from empty records and a fresh FileProvider path cache (the
 * storage folders change from test to test). Background work (Rx, sockets) posts to the paused
 * main looper, so the helpers idle it until what they wait for holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetAppState() throws Exception {
        SPUtils.getInstance().clear();
        for (Class<?> singleton : new Class<?>[]{ReceiverManager.class, FileRecordManager.class}) {
            Field instance = singleton.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view, letting the fast-click guard's half second pass first. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row at the position once the list shows it. */
    public static void clickItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    public static int itemCount(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    public static void assertStarted(Activity from, Class<?> cls) {
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Writes a file under external storage, as if it had been put on the phone. */
    public static File putFile(String path, byte[] data) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return file;
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (utilcodex shows its toasts with a view of their own). */
    public static String toastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
