// Stand-in for com.stark.ve (not served): the editor's progress (a), success and error (b) callback.
package com.stark.ve.core;

public interface b {
    void a(int percent);

    void onSuccess(String outPath);

    void b(String msg);
}
