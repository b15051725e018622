// Stand-in for the unavailable com.stark.file.transfer.core library.
package com.stark.file.transfer.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.UriUtils;

import java.io.*;
import java.net.*;
import java.util.ArrayList;
import java.util.List;

public class TransferableSendManager {
    public static final int PORT = 18686;
    private static final String TAG = "TransferableSend";
    private static final TransferableSendManager INSTANCE = new TransferableSendManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile ServerSocket server;
    private volatile ISendListener sendListener;
    private volatile ISendListener1 sendListener1;

    public static TransferableSendManager getInstance() { return INSTANCE; }

    public void setSendListener(ISendListener l) { sendListener = l; }
    public void setSendListener1(ISendListener1 l) { sendListener1 = l; }

    public synchronized void setTransferables(List<Transferable> items) {
        closeServer();
        List<Transferable> toSend = new ArrayList<>(items);
        try {
            server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
            ServerSocket ss = server;
            new Thread(() -> serve(ss, toSend)).start();
        } catch (IOException e) {
            Log.e(TAG, "listen failed", e);
            closeServer();
        }
    }

    public synchronized void clear() {
        closeServer();
        sendListener = null;
        sendListener1 = null;
    }

    private void closeServer() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        server = null;
    }

    private void serve(ServerSocket ss, List<Transferable> items) {
        int total = items.size();
        try (ServerSocket s = ss; Socket socket = s.accept();
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
            postCount(total, 0);
            out.writeInt(total);
            for (int i = 1; i <= total; i++) {
                Transferable item = items.get(i - 1);
                try {
                    FileInfo info = (FileInfo) item;
                    File file = UriUtils.uri2File(Uri.parse(info.getUriStr()));
                    out.writeUTF(info.getName());
                    out.writeUTF(info.getFileType().name());
                    out.writeLong(file.length());
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                    out.flush();
                } catch (IOException e) {
                    Log.e(TAG, "send failed", e);
                    postItem(item, false);
                    return;
                }
                postItem(item, true);
                postCount(total, i);
            }
        } catch (IOException e) {
            Log.e(TAG, "server stopped", e);
        }
    }

    private void postCount(int total, int count) {
        handler.post(() -> {
            ISendListener l = sendListener;
            if (l != null) l.onCompleteCount(total, count);
        });
    }

    private void postItem(Transferable item, boolean ok) {
        handler.post(() -> {
            ISendListener1 l = sendListener1;
            if (l != null) l.onCompleteItem(item, ok);
        });
    }

    public interface ISendListener {
        void onCompleteCount(int total, int count);
    }

    public interface ISendListener1 {
        void onCompleteItem(Transferable transferable, boolean success);
    }
}
