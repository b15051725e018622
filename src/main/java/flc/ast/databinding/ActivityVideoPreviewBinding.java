package flc.ast.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.chuanwenjian.dongyan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivityVideoPreviewBinding extends ViewDataBinding {
    public TextView a;
    public TextView b;
    public StandardGSYVideoPlayer c;
}
