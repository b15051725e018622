// Stand-in for com.stark.ve (not served): the editor's progress, success and failure callback.
package com.stark.ve.core;

public interface IEditorListener {
    void onProgress(int percent);

    void onSuccess(String outPath);

    void onFailed(String msg);
}
