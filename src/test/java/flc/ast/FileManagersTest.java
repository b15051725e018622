/*
 * Exercises the File tab. setUp writes two pictures and one video into external storage and opens
 * home on this tab. open clicks an entry, launches the list screen it asked for and waits until
 * the list has the expected number of items, which also checks that each screen lists only its own
 * kind of file.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.chuanwenjian.dongyan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

public class FileManagersTest extends AppTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        for (String path : new String[]{"DCIM/a.jpg", "DCIM/b.png", "Movies/c.mp4"}) {
            putFile(path, new byte[10]);
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tvFile));
    }

    private Activity open(int entryId, int listSize) throws Exception {
        click(home.findViewById(entryId));
        Activity list = next(home);
        waitFor(() -> itemCount(list, R.id.rvList) == listSize);
        return list;
    }

    @Test
    public void phoneInfoShowsModelVersionAndStorage() throws Exception {
        // 1000 blocks of 4096 bytes with 500 free. The expected text matches 2,048,000 used bytes
        // / 1,048,576 ≈ 1.95, shown as "2.0MB", and a total of 4,096,000 bytes / 1,000,000 ≈ 4.10.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        click(home.findViewById(R.id.ivPhoneInfo));
        Activity info = next(home);
        // This page's version text has a space after "Android", unlike the home page's, which
        // HomeActivityTest expects without one.
        assertEquals(Build.MODEL + " Android " + Build.VERSION.RELEASE + " 2.0MB/4.10 MB",
                text(info, R.id.tvModel) + " " + text(info, R.id.tvVersion) + " " + text(info, R.id.tvStorage));
    }

    @Test
    public void albumAndVideosOpenOnceGrantedAndListTheirOwnKind() throws Exception {
        click(home.findViewById(R.id.ivAlbum));
        // Without the media permissions, the album entry starts utilcode's permission activity
        // instead of the list.
        assertStarted(home, UtilsTransActivity.class);

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The two pictures go to the album and the single video to the videos list.
        assertEquals("Album", text(open(R.id.ivAlbum, 2), R.id.tvTitle));
        assertEquals("Videos", text(open(R.id.ivVideo, 1), R.id.tvTitle));
    }

    @Test
    public void documentsAreListedOrTheEmptyTextShows() throws Exception {
        // With no documents yet, the list stays at zero items and the empty text is shown. After
        // two files are added, a fresh open lists both.
        Activity empty = open(R.id.ivDoc, 0);
        waitFor(() -> empty.findViewById(R.id.tvNoData).isShown());

        putFile("Docs/d.pdf", new byte[10]);
        putFile("Docs/e.docx", new byte[10]);
        open(R.id.ivDoc, 2);
    }
}
