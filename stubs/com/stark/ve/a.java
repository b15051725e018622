// Stand-in for com.stark.ve, the FFmpeg video re-encoder (not served): a holds the editor.
package com.stark.ve;

import com.stark.ve.core.epeditor.b;

public class a {
    public static Object a = new b();
}
