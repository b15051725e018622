package flc.ast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.chuanwenjian.dongyan.R;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.activity.FileSendShowQrActivity;
import flc.ast.adapter.ApkAdapter;
import flc.ast.bean.ReceiverBean;
import flc.ast.dialog.ReceiverProgressDialog;
import flc.ast.manager.ReceiverManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class TransferTest extends AppTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Set on the manager from the application context, which is where the app reads its
        // address.
        shadowOf((WifiManager) home.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @After
    public void tearDown() {
        TransferableSendManager.getInstance().clear();
    }

    private static List<String> recordTitles() {
        return ReceiverManager.getInstance().getList().stream().map(ReceiverBean::getTitle).collect(Collectors.toList());
    }

    private void receiveFrom(String address) {
        click(home.findViewById(R.id.ivReceive));
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // Answers the scanner request as if it had succeeded, with the address under the
        // "SCAN_RESULT" extra that the app reads.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", address));
    }

    /** Opens a send screen, waits for its list, picks with the given view and sends. */
    private Activity send(int entryId, int listId, int listSize, int pickId) throws Exception {
        click(home.findViewById(entryId));
        Activity select = next(home);
        waitFor(() -> itemCount(select, listId) == listSize);
        // When pickId is the list itself, the first item is picked. Otherwise a button is clicked,
        // such as select-all. Passing tvSend means send is clicked twice with nothing chosen.
        if (pickId == listId) clickItem(select, listId, 0); else click(select.findViewById(pickId));
        click(select.findViewById(R.id.tvSend));
        return select;
    }

    @Test
    public void picturesSentArriveWholeWithRecordsOnBothSides() throws Exception {
        // 300,000 bytes from a fixed seed, so the byte-for-byte comparison has varied content to
        // check.
        byte[] picture = new byte[300_000];
        new Random(1).nextBytes(picture);
        putFile("DCIM/a.jpg", picture);
        FileSendShowQrActivity qr = next(send(R.id.ivSendPic, R.id.rvAlbum, 1, R.id.rvAlbum));
        assertEquals("127.0.0.1", text(qr, R.id.tvIp));

        receiveFrom("127.0.0.1");
        // The QR screen closes once the sender finishes, and the receive progress dialog closes
        // when the file is in.
        waitFor(() -> qr.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
        // The file arrives under its own name in the app's external Downloads folder.
        File received = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a.jpg");
        assertArrayEquals(picture, Files.readAllBytes(received.toPath()));
        // Records are newest first, so "Picture", the receive side's record, was added after
        // "Picture transfer", the send side's.
        assertEquals(List.of("Picture", "Picture transfer"), recordTitles());
        assertEquals(2, itemCount(home, R.id.rvRecord));
    }

    @Test
    public void allVideosAreSelectedAndSent() throws Exception {
        // c.jpg is a picture, so the video list holds two items, and select-all sends both, adding
        // one record each.
        for (String path : new String[]{"Movies/a.mp4", "Movies/b.mp4", "DCIM/c.jpg"}) putFile(path, new byte[10]);
        assertStarted(send(R.id.ivSendVideo, R.id.rvAlbum, 2, R.id.tvSelectAll), FileSendShowQrActivity.class);
        assertEquals(List.of("Video transfer", "Video transfer"), recordTitles());
    }

    @Test
    public void audioIsSentOnlyOnceChosen() throws Exception {
        putFile("Music/a.mp3", new byte[10]);
        Activity select = send(R.id.ivSendAudio, R.id.rvAudio, 1, R.id.tvSend);
        assertEquals("Please choose first", toastText());

        clickItem(select, R.id.rvAudio, 0);
        click(select.findViewById(R.id.tvSend));
        assertStarted(select, FileSendShowQrActivity.class);
        assertEquals(List.of("Audio transfer"), recordTitles());
    }

    @Test
    public void installedAppIsSentAsItsApk() throws Exception {
        // 2048 bytes / 1024 = 2, so the record shows "2.000KB".
        File apk = putFile("apps/demo.apk", new byte[2048]);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.demo";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        app.applicationInfo.sourceDir = apk.getPath();
        shadowOf(home.getPackageManager()).installPackage(app);
        click(home.findViewById(R.id.tvFile));
        click(home.findViewById(R.id.ivApk));
        Activity apps = next(home);
        // Two apps are listed. The demo's position is looked up rather than assumed, since the
        // order is not fixed by the test.
        waitFor(() -> itemCount(apps, R.id.rvList) == 2);
        ApkAdapter adapter = (ApkAdapter) ((RecyclerView) apps.findViewById(R.id.rvList)).getAdapter();
        clickItem(apps, R.id.rvList, adapter.getItem(0).pkgName.equals(app.packageName) ? 0 : 1);
        click(apps.findViewById(R.id.tvSend));
        assertStarted(apps, FileSendShowQrActivity.class);
        ReceiverBean record = ReceiverManager.getInstance().getList().get(0);
        assertEquals("App transfer " + apk.getPath() + " 2.000KB", record.getTitle() + " " + record.getPath() + " " + record.getFileSize());
    }

    @Test
    public void recordIsDeletedThenAllAreCleared() throws Exception {
        for (String title : new String[]{"one", "two", "three"}) {
            ReceiverManager.getInstance().add(new ReceiverBean(title, "/x", "1B", "2026.12.17"));
        }
        // Rebuilt after the adds so its list loads all three. Newest first, they read three, two,
        // one, and item 0 is "three".
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        clickItem(home, R.id.rvRecord, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete));
        assertEquals(List.of("two", "one"), recordTitles());

        clickItem(home, R.id.rvRecord, 0);
        // Clear empties every record, not just the one whose sheet was opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvClear));
        assertEquals(List.of(), recordTitles());
        assertTrue(home.findViewById(R.id.tvNoData).isShown());
    }

    @Test
    public void receivingWhereNobodyListensSavesNothing() throws Exception {
        receiveFrom("127.0.0.1");
        // The real sleep gives the receiving thread time to try the address, where nothing is
        // listening. waitFor with a condition that is always true idles the looper once, running
        // what that thread posted. The progress dialog stays open and no record is saved.
        Thread.sleep(500);
        waitFor(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReceiverProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(), recordTitles());
    }
}
