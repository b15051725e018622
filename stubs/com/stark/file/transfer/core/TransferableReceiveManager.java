// Stand-in for the unavailable com.stark.file.transfer.core library.
package com.stark.file.transfer.core;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

import java.io.*;
import java.net.*;
import java.util.function.Consumer;

import stark.common.basic.constant.FileType;

public class TransferableReceiveManager {
    private static final String TAG = "TransferableReceive";
    private static final TransferableReceiveManager INSTANCE = new TransferableReceiveManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile IReceiveListener listener;

    public static TransferableReceiveManager getInstance() { return INSTANCE; }

    public void setListener(IReceiveListener l) { listener = l; }

    public void connectSender(String ip) {
        new Thread(() -> receive(ip)).start();
    }

    private void receive(String ip) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, TransferableSendManager.PORT), 5000);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            int total = in.readInt();
            post(l -> l.onGetTotalReceiveCount(total));
            File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) throw new IOException("no download dir");
            dir.mkdirs();
            byte[] buf = new byte[8192];
            for (int i = 1; i <= total; i++) {
                String name = new File(in.readUTF()).getName();
                FileType type = FileType.valueOf(in.readUTF());
                long size = in.readLong();
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    long left = size;
                    while (left > 0) {
                        int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                        if (n < 0) throw new EOFException("stream ended early");
                        out.write(buf, 0, n);
                        left -= n;
                    }
                }
                FileInfo info = new FileInfo(name, Uri.fromFile(file).toString(), type, size);
                final int count = i;
                post(l -> l.onReceivedTransferable(info));
                post(l -> l.onCompleteCount(total, count));
            }
        } catch (Exception e) {
            Log.e(TAG, "receive from " + ip + " failed", e);
        }
    }

    private void post(Consumer<IReceiveListener> call) {
        handler.post(() -> {
            IReceiveListener l = listener;
            if (l != null) call.accept(l);
        });
    }

    public interface IReceiveListener {
        void onCompleteCount(int total, int count);

        void onGetTotalReceiveCount(int total);

        void onReceivedTransferable(@NonNull Transferable transferable);
    }
}
