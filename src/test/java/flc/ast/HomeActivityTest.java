package flc.ast;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chuanwenjian.dongyan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;

/**
 * Renders HomeActivity with native graphics, so drawing the window into a bitmap gives real
 * pixels. The single test clicks each of the three tabs and checks that only that tab is selected
 * and only its entry view is shown. On each tab it prints the visible texts and writes a PNG, then
 * checks the model, version and storage figures after the loop.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest extends AppTest {

    /**
     * Also the README's start example: prints each page's texts and saves target/home-N.png. The
     * File page shows the model and Android version, the Compress page the storage use.
     */
    @Test
    public void tabsShowTheThreePages() throws Exception {
        // 1000 blocks of 4096 bytes, 250 of them free: 75% used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tabs = {R.id.tvTransfer, R.id.tvFile, R.id.tvCompress};
        int[] entries = {R.id.ivSendPic, R.id.ivPhoneInfo, R.id.ivPicCompress};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            for (int j = 0; j < tabs.length; j++) {
                // The check covers both sides: entry j is visible and tab j selected exactly when
                // j is the tab just clicked.
                assertEquals(i == j, activity.findViewById(entries[j]).isShown());
                assertEquals(i == j, activity.findViewById(tabs[j]).isSelected());
            }
            View root = activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder("Page " + (i + 1) + ":");
            collectTexts(root, texts);
            System.out.println(texts);
            // The decor view already has its size after setup, so the bitmap matches the laid-out
            // window.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist, or FileOutputStream throws FileNotFoundException.
            try (FileOutputStream out = new FileOutputStream("target/home-" + (i + 1) + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // On the home page the version text joins "Android" and the release with no space between
        // them.
        assertEquals(Build.MODEL + " Android" + Build.VERSION.RELEASE, text(activity, R.id.tvModel) + " " + text(activity, R.id.tvVersion));
        // 750 of the 1000 blocks are in use, so the bar reads 75.
        assertEquals(75, ((SeekBar) activity.findViewById(R.id.sbStorage)).getProgress());
        // 750 × 4096 = 3,072,000 bytes / 1,048,576 ≈ 2.93, giving "2.9MB"; the total of 4,096,000
        // bytes is shown as "4.10 MB".
        assertEquals("2.9MB/4.10 MB", text(activity, R.id.tvStorage));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false for every view below a hidden parent, so returning here skips whole
        // hidden subtrees.
        if (!view.isShown()) return;
        if (view instanceof TextView) out.append(" [").append(((TextView) view).getText()).append(']');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
