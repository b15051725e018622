// Stand-in for com.stark.ve, the FFmpeg video re-encoder (not served): holds the editor.
package com.stark.ve;

import com.stark.ve.core.epeditor.EpVideoEditor;

public class VideoEditor {
    public static EpVideoEditor editor = new EpVideoEditor();
}
