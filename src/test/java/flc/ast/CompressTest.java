/*
 * Exercises the Compress tab, which setUp opens after granting media permissions. pickFirst goes
 * through a selection screen: it opens it, picks the first item, confirms and launches what that
 * screen starts. The picture and video tests then compress, and the archive tests unpack into a
 * named folder and edit the result. Records show up both in FileRecordManager and, through its
 * broadcast, in the record list on this tab.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PathUtils;
import com.chuanwenjian.dongyan.R;

import flc.ast.activity.DecompressFileDetailActivity;
import flc.ast.activity.VideoPreviewActivity;
import flc.ast.adapter.FolderAdapter;
import flc.ast.manager.FileRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CompressTest extends AppTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Granted up front so that the album screens open at once, without the permission request
        // screen that FileManagersTest expects when they are missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.tvCompress));
    }

    private RecyclerView compressRecords() {
        // Reaches the list through the parent of llDecompress, because the Transfer tab's record
        // list uses the same rvRecord id and findViewById from the root could return that one.
        return ((View) home.findViewById(R.id.llDecompress).getParent()).findViewById(R.id.rvRecord);
    }

    private Activity pickFirst(int entryId) throws Exception {
        click(home.findViewById(entryId));
        Activity select = next(home);
        clickItem(select, R.id.rvAlbum, 0);
        click(select.findViewById(R.id.tvConfirm));
        return next(select);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureCompressedAtLowQualityIsSmallerAndRecorded() throws Exception {
        // Random pixels from a fixed seed repeat across runs, and noise compresses poorly, so the
        // quality-100 JPEG stays large. The OR with 0xFF000000 makes every pixel fully opaque.
        int[] pixels = new Random(1).ints(200 * 200).map(p -> p | 0xFF000000).toArray();
        ByteArrayOutputStream original = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, original);
        putFile("DCIM/p.jpg", original.toByteArray());

        Activity compress = pickFirst(R.id.ivPicCompress);
        ((SeekBar) compress.findViewById(R.id.sbQuality)).setProgress(10);
        assertEquals("10%", text(compress, R.id.tvQuality));
        click(compress.findViewById(R.id.tvCompress));
        waitFor(compress::isFinishing);
        File[] saved = new File(PathUtils.getExternalPicturesPath()).listFiles();
        assertEquals(1, saved.length);
        // The result must be less than half the original size, not just smaller.
        assertTrue(saved[0].length() < original.size() / 2);
        // The record list updates only after the record broadcast is handled on the main looper,
        // so the test waits rather than asserting at once.
        waitFor(() -> compressRecords().getAdapter().getItemCount() == 1);
    }

    @Test
    public void videoSizeFollowsQualityAndPreviewShowsTheOutput() throws Exception {
        // One million zero bytes: 1,000,000 / 1024 = 976.5625, shown as "976.56KB".
        File input = putFile("Movies/v.mp4", new byte[1_000_000]);
        Activity compress = pickFirst(R.id.ivVideoCompress);
        waitFor(() -> text(compress, R.id.tvSize).equals("Size: 976.56KB"));
        SeekBar quality = compress.findViewById(R.id.sbQuality);
        // Calls the listener directly with fromUser true, as a drag would. Progress 40 is expected
        // to read "50%", and the predicted size is half the input: 500,000 / 1024 = 488.28KB.
        shadowOf(quality).getOnSeekBarChangeListener().onProgressChanged(quality, 40, true);
        assertEquals("50%", text(compress, R.id.tvPercent));
        assertEquals("Size: 488.28KB", text(compress, R.id.tvAfterSize));

        click(compress.findViewById(R.id.tvCompress));
        waitFor(() -> shadowOf(compress).peekNextStartedActivity() != null);
        VideoPreviewActivity preview = next(compress);
        String output = preview.getIntent().getStringExtra("path");
        // The preview must show a newly written file, not the picked input.
        assertNotEquals(input.getPath(), output);
        click(preview.findViewById(R.id.tvSave));
        // Saving copies the output into the Movies folder under the output's name and adds exactly
        // one record.
        assertTrue(new File(PathUtils.getExternalMoviesPath(), new File(output).getName()).isFile());
        assertEquals(1, FileRecordManager.getInstance().getCollectList().size());
    }

    @Test
    public void closedHomeLeavesNoRecordReceiver() {
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        // A second HomeActivity is created and destroyed. Exactly one receiver must remain, the
        // one of the home from setUp, so the destroyed one unregistered its own.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(FileRecordManager.ACTION_CHANGE)).size());
    }

    @Test
    public void archiveUnpacksIntoTheNamedFolder() throws Exception {
        // Created empty so that its folders exist, then overwritten with two entries, one of them
        // in a subfolder. Each entry holds its own name as its bytes.
        File zip = putFile("Download/arc.zip", new byte[0]);
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            for (String name : new String[]{"a.txt", "d/b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes());
            }
        }
        click(home.findViewById(R.id.llDecompress));
        Activity select = next(home);
        clickItem(select, R.id.rvZip, 0);
        click(select.findViewById(R.id.tvConfirm));
        Dialog rename = ShadowDialog.getLatestDialog();
        click(rename.findViewById(R.id.tvConfirm));
        // An empty name is refused with a toast, and the dialog stays open for a second try.
        assertEquals("Please enter a name", toastText());
        assertTrue(rename.isShowing());

        ((EditText) rename.findViewById(R.id.etName)).setText("out");
        click(rename.findViewById(R.id.tvConfirm));
        waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        Activity detail = next(select);
        waitFor(() -> itemCount(detail, R.id.rvList) == 2);
        // Checks that the nested entry was unpacked under the internal zipFolder/<name>/ path,
        // keeping its subfolder and its content.
        assertEquals("d/b.txt", new String(Files.readAllBytes(new File(PathUtils.getInternalAppFilesPath(), "zipFolder/out/d/b.txt").toPath())));
        // The newest record, at index 0, carries the name typed for the folder.
        assertEquals("out", FileRecordManager.getInstance().getCollectList().get(0).getTitle());
        waitFor(() -> compressRecords().getAdapter().getItemCount() == 1);
    }

    /** Opens the edit sheet of the first unpacked file and taps one of its options. */
    private static void edit(Activity detail, int optionId) throws Exception {
        clickItem(detail, R.id.rvList, 0);
        click(ShadowDialog.getLatestDialog().findViewById(optionId));
    }

    @Test
    public void unpackedFileIsRenamedSharedDownloadedAndDeleted() throws Exception {
        // Builds the unpacked folder directly and opens the detail screen through its start
        // method, so no archive is needed.
        File folder = new File(PathUtils.getInternalAppFilesPath(), "zipFolder/out");
        folder.mkdirs();
        Files.write(new File(folder, "a.txt").toPath(), "a".getBytes());
        DecompressFileDetailActivity.start(home, folder.getPath());
        Activity detail = next(home);
        RecyclerView list = detail.findViewById(R.id.rvList);

        edit(detail, R.id.tvRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etName)).setText("b");
        click(rename.findViewById(R.id.tvConfirm));
        // Typing "b" for a.txt leaves "b.txt", so the extension is kept across the rename.
        waitFor(() -> ((FolderAdapter) list.getAdapter()).getItem(0).getName().equals("b.txt"));

        edit(detail, R.id.tvShare);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        edit(detail, R.id.tvDownload);
        // Download copies the file, under its current name, into the public Downloads folder.
        assertTrue(new File(PathUtils.getExternalDownloadsPath(), "b.txt").isFile());

        edit(detail, R.id.tvDelete);
        // After delete the list shows its empty text and the folder on disk has no files left.
        waitFor(() -> detail.findViewById(R.id.tvNoData).isShown());
        assertEquals(0, folder.list().length);
    }
}
