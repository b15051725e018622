// Stand-in for androidx.databinding (not served): a binding holds the root view of its layout and
// fills its fields a, b, c… with the layout's views in the alphabetical order of their ids.
package androidx.databinding;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public abstract class ViewDataBinding {
    private View mRoot;

    void bind(View root) {
        mRoot = root;
        List<View> views = new ArrayList<>();
        collect(root, root.getContext().getPackageName(), views);
        views.sort(Comparator.comparing(v -> v.getResources().getResourceEntryName(v.getId())));
        Field[] fields = getClass().getDeclaredFields();
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        try {
            for (int i = 0; i < fields.length; i++) {
                fields[i].set(this, views.get(i));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, String pkg, List<View> out) {
        if (view.getId() != View.NO_ID && pkg.equals(view.getResources().getResourcePackageName(view.getId()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), pkg, out);
            }
        }
    }

    public View getRoot() {
        return mRoot;
    }
}
