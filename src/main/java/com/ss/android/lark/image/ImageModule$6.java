/*
 * Maps an emitted value to the bytes of the file at the captured path, letting an Rx chain switch
 * from a trigger value to file contents.
 */
package com.ss.android.lark.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.storage.file.FileUtils;

import io.reactivex.functions.Function;

public class ImageModule$6 implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    String path;

    @Override
    public Object apply(Object obj) throws Exception {
        return readFileBytes((String) obj);
    }

    // Reads the captured path; the emitted value itself is not used.
    public byte[] readFileBytes(String str) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 12944);
        // Any exception thrown by FileUtils.readBytes leaves apply and ends the stream with an
        // error.
        return result.isSupported ? (byte[]) result.result : FileUtils.readBytes(this.path);
    }
}
