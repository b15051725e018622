package flc.ast.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySelAudioBinding extends ViewDataBinding {
    public TextView a;
    public RelativeLayout b;
    public RecyclerView c;
    public TextView d;
    public TextView e;
    public TextView f;
}
