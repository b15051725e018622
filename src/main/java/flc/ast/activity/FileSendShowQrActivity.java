/*
 * Advertises this device for a transfer already queued in the send manager. It reads the current
 * Wi-Fi IPv4 address, shows it as text and as a QR code for the receiver to scan, and registers
 * itself for progress reports. A progress report opens a dialog whose listener finishes this
 * screen, and leaving the screen clears the queued files.
 */
package flc.ast.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.View;

import com.chuanwenjian.dongyan.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFileSendShowQrBinding;
import flc.ast.dialog.SendProgressDialog;

/**
 * Shows the sender's Wi-Fi address as a QR code and waits; when a receiver connects, the send
 * progress dialog takes over until every file is sent.
 */
public class FileSendShowQrActivity extends BaseAc<ActivityFileSendShowQrBinding> implements TransferableSendManager.ISendListener {

    @Override
    public int onCreate() {
        return R.layout.activity_file_send_show_qr;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // The connection info gives the address as an int, and formatIpAddress turns it into
        // dotted form such as 192.168.1.5.
        String ip = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        mDataBinding.tvIp.setText(ip);
        mDataBinding.ivQr.setImageBitmap(createQrCode(ip, 480));
        TransferableSendManager.getInstance().setSendListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCompleteCount(int total, int count) {
        SendProgressDialog dialog = new SendProgressDialog(mContext);
        dialog.setListener(this::finish);
        dialog.show();
        dialog.onCompleteCount(total, count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the send manager when the screen closes, whether or not the transfer finished.
        TransferableSendManager.getInstance().clear();
    }

    private static Bitmap createQrCode(String content, int size) {
        try {
            // Each bit of the size-by-size matrix becomes one pixel, set bits black and clear bits
            // white, row by row; e.g. x 3, y 2 with size 480 lands at index 963.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure gives null, and the QR view then gets no image.
            return null;
        }
    }
}
