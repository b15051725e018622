// Stand-in for androidx.databinding (not served): a binding holds the root view of its layout and
// fills each field with the view whose id has the field's name.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewDataBinding {
    private View mRoot;

    void bind(View root) {
        mRoot = root;
        try {
            for (Field field : getClass().getDeclaredFields()) {
                field.set(this, root.findViewById(root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName())));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public View getRoot() {
        return mRoot;
    }
}
