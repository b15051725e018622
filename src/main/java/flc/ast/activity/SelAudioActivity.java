/*
 * Lists the device's audio files and lets the user pick several of them to send. MediaLoader loads
 * the audio on a background thread and the results fill an AudioAdapter. Taps on single items and
 * on the select-all button keep each AudioBean's selected flag in step with mSelAudioList, a list
 * of file paths. Pressing send passes through a pay event with a free-use count. sendAudio then
 * turns every selected path into a FileInfo, stores a receiver record for each one, hands the list
 * to TransferableSendManager and opens the QR send screen.
 */
package flc.ast.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;

import flc.ast.BaseAc;
import flc.ast.adapter.AudioAdapter;
import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.ActivitySelAudioBinding;
import flc.ast.manager.ReceiverManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.constant.FileType;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;

public class SelAudioActivity extends BaseAc<ActivitySelAudioBinding> {

    private AudioAdapter mAudioAdapter;
    /**
     * Paths of the selected audio items. The item-tap and select-all handlers keep it matched to
     * the adapter's selected flags, and sendAudio reads it to build the transfer.
     */
    private List<String> mSelAudioList;
    /**
     * The sense is inverted. True means the next select-all tap selects every item, and false
     * means it clears them all. hasSelectAllFile recomputes it after every item tap.
     */
    private boolean mSelectAll;

    @Override
    public int onCreate() {
        return R.layout.activity_sel_audio;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlEvent1);
        // It starts as true because nothing is selected yet, so the first select-all tap selects
        // everything.
        mSelectAll = true;
        mSelAudioList = new ArrayList<>();
        mDataBinding.rvAudio.setLayoutManager(new LinearLayoutManager(mContext));
        mAudioAdapter = new AudioAdapter();
        mDataBinding.rvAudio.setAdapter(mAudioAdapter);

        mDataBinding.ivBack.setOnClickListener(this);
        mAudioAdapter.setOnItemClickListener(this);
        mDataBinding.tvSelectAll.setOnClickListener(this);
        mDataBinding.tvSend.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getAudioData();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as judged by FastClickUtil, are dropped before any view is handled.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else if (id == R.id.tvSelectAll) {
            // With nothing loaded there is nothing to toggle, so a hint is shown and mSelectAll
            // stays as it was.
            if (CollectionUtils.isEmpty(mAudioAdapter.getData())) {
                ToastUtils.showShort(getString(R.string.no_data_modify_hint));
                return;
            }
            if (mSelectAll) {
                mSelectAll = false;
                selectAllOrNotAudio(true);
            } else {
                mSelectAll = true;
                selectAllOrNotAudio(false);
            }
        } else {
            // Every other view, the send button included, goes to the base class handler.
            super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The tapped item's flag is flipped first, and the path list below is then made to agree
        // with it.
        mAudioAdapter.getItem(position).setSelected(!mAudioAdapter.getItem(position).isSelected());
        if (CollectionUtils.isEmpty(mSelAudioList)) {
            mSelAudioList.add(mAudioAdapter.getItem(position).getPath());
        } else {
            // The tapped path is looked up in the list. If it is there, remove drops its first
            // occurrence; if not, it is appended. Either way the list matches the flag just
            // flipped.
            boolean isSelect = false;
            for (String audioPath : mSelAudioList) {
                if (mAudioAdapter.getItem(position).getPath().equals(audioPath)) {
                    isSelect = true;
                }
            }
            if (isSelect) {
                mSelAudioList.remove(mAudioAdapter.getItem(position).getPath());
            } else {
                mSelAudioList.add(mAudioAdapter.getItem(position).getPath());
            }
        }
        // After each tap the button state is rechecked, so selecting the last unselected item by
        // hand turns select-all on.
        hasSelectAllFile();
        mAudioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.tvSend) {
            if (!CollectionUtils.isEmpty(mSelAudioList)) {
                // Sending goes through the "audio" pay event with 2 given as the free-use count.
                // handlePayResult receives the boolean result.
                UserSysEventProxy.getInstance().payEventWithFreeNumOfTimes(this, "audio", 2, isPaySuccess -> handlePayResult(isPaySuccess));
            } else {
                ToastUtils.showShort(R.string.please_first_choose_hint);
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getAudioData() {
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<AudioBean>> emitter) {
                // MediaLoader.loadAudio runs off the main thread, and its one list is delivered to
                // accept below.
                emitter.onNext(MediaLoader.loadAudio());
            }

            @Override
            public void accept(List<AudioBean> audioBeans) {
                dismissDialog();
                // A null or empty result hides the list and shows the no-data text. The adapter
                // still gets the same value afterward.
                if (audioBeans == null || audioBeans.size() == 0) {
                    mDataBinding.rvAudio.setVisibility(View.GONE);
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setText(R.string.no_data);
                } else {
                    mDataBinding.rvAudio.setVisibility(View.VISIBLE);
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                }
                if (mAudioAdapter != null) {
                    mAudioAdapter.setNewInstance(audioBeans);
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void hasSelectAllFile() {
        // Any unselected item leaves the button unselected and sets the next tap to select all.
        // Example: 3 items with 2 selected gives mSelectAll true. With all 3 selected it gives
        // false and the button shows selected.
        boolean hasNotSelect = false;
        for (AudioBean audio : mAudioAdapter.getData()) {
            if (!audio.isSelected()) {
                hasNotSelect = true;
            }
        }
        if (hasNotSelect) {
            mSelectAll = true;
            mDataBinding.tvSelectAll.setSelected(false);
        } else {
            mSelectAll = false;
            mDataBinding.tvSelectAll.setSelected(true);
        }
    }

    // The audio is sent whatever the pay event result is
    private void handlePayResult(boolean isPaySuccess) {
        if (isPaySuccess) {
            sendAudio();
        } else {
            sendAudio();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectAllOrNotAudio(boolean isAll) {
        // The path list is rebuilt from nothing. Selecting all after some manual picks therefore
        // adds each path once, and clearing leaves the list empty.
        mSelAudioList.clear();
        if (isAll) {
            for (AudioBean audio : mAudioAdapter.getData()) {
                if (!audio.isSelected()) {
                    audio.setSelected(true);
                }
                mSelAudioList.add(audio.getPath());
            }
            mDataBinding.tvSelectAll.setSelected(true);
        } else {
            for (AudioBean audio : mAudioAdapter.getData()) {
                if (audio.isSelected()) {
                    audio.setSelected(false);
                }
            }
            mDataBinding.tvSelectAll.setSelected(false);
        }
        mAudioAdapter.notifyDataSetChanged();
    }

    private void sendAudio() {
        ArrayList<Transferable> transferableList = new ArrayList<>();
        for (String s : mSelAudioList) {
            String name = FileUtils.getFileName(s);
            Uri uri = UriUtils.file2Uri(FileUtils.getFileByPath(s));
            // Each FileInfo carries the file name, the file's URI as a string, the audio type and
            // the length in bytes.
            FileInfo fileInfo = new FileInfo(name, uri.toString(), FileType.AUDIO, FileUtils.getLength(s));
            transferableList.add(fileInfo);
            // A receiver record is also stored for each file. It holds the audio label, the path
            // recovered from the URI, a readable size and today's date in year.month.day form.
            ReceiverManager.getInstance().add(new ReceiverBean(getString(R.string.audio_transfer_text), UriUtils.uri2File(Uri.parse(fileInfo.getUriStr())).getPath(), FileUtils.getSize(UriUtils.uri2File(Uri.parse(fileInfo.getUriStr())).getPath()), TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")));
        }
        // The full list is handed to the send manager before the QR send screen starts.
        TransferableSendManager.getInstance().setTransferables(transferableList);
        startActivity(FileSendShowQrActivity.class);
    }
}
