package flc.ast.databinding;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chuanwenjian.dongyan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivityVideoCompressBinding extends ViewDataBinding {
    public SeekBar a;
    public TextView b;
    public TextView c;
    public TextView d;
    public TextView e;
    public StandardGSYVideoPlayer f;
}
