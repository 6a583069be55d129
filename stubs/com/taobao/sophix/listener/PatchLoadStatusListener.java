// Stand-in for Sophix hot-fix's patch load listener (com.taobao.sophix.listener.PatchLoadStatusListener).
package com.taobao.sophix.listener;

/** Told each time the patch manager loads or queries a patch. */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
