/*
 * Saves a bitmap as a JPEG file at a given path without blocking the UI. The write runs on
 * RxJava's io scheduler, and the outcome is delivered on the Android main thread. The subscribe
 * body creates the file if it is absent, truncates it, compresses at quality 95, then emits the
 * File and completes, and any exception becomes an error. The success consumer logs the absolute
 * path and passes the file on. The error consumer logs the throwable and passes the callback a
 * localized save-failure string, not the exception text.
 */
package com.ss.android.lark.photoeditor.impl.ui;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.larkphotoeditor.R;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoEditorModel extends BaseModel implements IPhotoEditorContract.IModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ss.android.lark.photoeditor.impl.ui.IPhotoEditorContract.IModel
    public void saveBitmap(final Bitmap bitmap, final String resultPath, final IPhotoEditorContract.IModel.OnSaveBitmapResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{bitmap, resultPath, callback}, this, changeQuickRedirect, false, 14376).isSupported) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<File>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // io.reactivex.ObservableOnSubscribe
            public void subscribe(ObservableEmitter<File> observableEmitter) throws Exception {
                if (!PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 14379).isSupported) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        File file = new File(resultPath);
                        Log.d("PhotoEditorModel", "result file isExit = " + file.exists());
                        // createNewFile does not create parent folders; a missing folder raises an
                        // IOException, which the catch below turns into an error.
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Opening with append false truncates an existing file, so no old bytes
                        // are left past the end of a shorter new image.
                        fileOutputStream = new FileOutputStream(file, false);
                        // compress reports failure by returning false rather than throwing, so the
                        // check below turns a false into an exception to reach the error path.
                        boolean isSuccessful = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                        Log.d("PhotoEditorModel", "result file bitmap compress isSuccessful = " + isSuccessful);
                        if (!isSuccessful) {
                            throw new IOException("bitmap compress failed");
                        }
                        fileOutputStream.flush();
                        observableEmitter.onNext(file);
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        // Wrapping in a new Throwable puts the original in the message; for
                        // example, a failed compress logs as "java.lang.Throwable:
                        // java.io.IOException: bitmap compress failed".
                        observableEmitter.onError(new Throwable(e));
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e2) {
                                // A failure while closing the stream is also sent as an error.
                                observableEmitter.onError(new Throwable(e2));
                            }
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Runs on the main thread because of observeOn, so the callback may touch views
            // directly.
            public void handleSaved(File file) throws Exception {
                if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14377).isSupported) {
                    Log.i("PhotoEditorModel", UIHelper.getString(R.string.Lark_Legacy_SuccessfulSaved) + " : " + file.getAbsolutePath());
                    callback.onSaved(file);
                }
            }

            @Override // io.reactivex.functions.Consumer
            public void accept(File file) throws Exception {
                handleSaved(file);
            }
        }, new Consumer<Throwable>() {
            public ChangeQuickRedirect changeQuickRedirect;

            // The caller gets only the localized save-failure text; the throwable's detail goes
            // only to the log.
            public void handleError(Throwable th) throws Exception {
                if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 14378).isSupported) {
                    Log.e("PhotoEditorModel", UIHelper.getString(R.string.Lark_Legacy_SaveFail) + " : " + th.toString());
                    callback.onSaveFailed(UIHelper.getString(R.string.Lark_Legacy_SaveFail));
                }
            }

            @Override // io.reactivex.functions.Consumer
            public void accept(Throwable th) throws Exception {
                handleError(th);
            }
        });
    }
}
