package flc.ast.databinding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentCompressBinding extends ViewDataBinding {
    public TextView a;
    public TextView b;
    public LinearLayout c;
    public RecyclerView d;
    public SeekBar e;
    public TextView f;
    public TextView g;
}
