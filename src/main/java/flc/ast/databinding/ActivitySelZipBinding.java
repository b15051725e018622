package flc.ast.databinding;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivitySelZipBinding extends ViewDataBinding {
    public TextView a;
    public RecyclerView b;
    public TextView c;
    public TextView d;
}
