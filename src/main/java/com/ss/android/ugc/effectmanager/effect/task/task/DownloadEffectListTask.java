/*
 * Downloads and unpacks the given effects one at a time, in list order, on the task manager's
 * thread. For each effect, download() fills in missing local paths under the effect directory,
 * fetches the zip from the host the shared LinkSelector picks, checks its MD5 when one is given,
 * and unzips it. A failure skips only that effect. The Effect objects passed in are changed in
 * place when their paths are set.
 */
package com.ss.android.ugc.effectmanager.effect.task.task;

import android.os.Handler;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.utils.MD5Utils;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectListTaskResult;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectTaskResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads each effect's zip from the selected host and unpacks it. Each effect is reported as
 * message 15 (EffectTaskResult), then the effects that arrived as message 17
 * (EffectListTaskResult), with the last error when any failed.
 */
public class DownloadEffectListTask extends BaseTask {
    /**
     * One client is shared by every instance, so all downloads reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final EffectContext effectContext;
    private final List<Effect> effects;

    public DownloadEffectListTask(EffectContext effectContext, List<Effect> effects, String taskFlag, Handler handler) {
        super(handler, taskFlag);
        this.effectContext = effectContext;
        this.effects = effects;
    }

    @Override
    public void execute() {
        List<Effect> downloaded = new ArrayList<>();
        // Holds only the most recent failure; earlier errors reach listeners only through their
        // per-effect messages.
        ExceptionResult lastError = null;
        for (Effect effect : effects) {
            // Catching every Exception keeps one bad effect from stopping the rest, and each
            // outcome is posted as message 15 straight away.
            try {
                download(effect);
                downloaded.add(effect);
                sendMessage(15, new EffectTaskResult(effect, null));
            } catch (Exception e) {
                lastError = new ExceptionResult(e);
                sendMessage(15, new EffectTaskResult(effect, lastError));
            }
        }
        sendMessage(17, new EffectListTaskResult(downloaded, lastError));
    }

    private void download(Effect effect) throws IOException {
        EffectConfiguration configuration = effectContext.getConfiguration();
        // Paths are derived only when zipPath is unset: for example, id 42 gives 42.zip and a
        // directory named 42 under the effect directory. Paths already set are kept.
        if (effect.getZipPath() == null) {
            effect.setZipPath(new File(configuration.getEffectDir(), effect.getId() + ".zip").getPath());
            effect.setUnzipPath(new File(configuration.getEffectDir(), effect.getId()).getPath());
        }
        String host = effectContext.getLinkSelector().getBestHostUrl();
        String fileUrl = effect.getFileUrl();
        if (fileUrl == null || fileUrl.isEmpty()) {
            throw new IOException("effect " + effect.getId() + " has no file url");
        }
        // Exactly one slash joins host and path: fileUrl fx/a.zip and /fx/a.zip both become the
        // host followed by /fx/a.zip.
        String url = host + (fileUrl.startsWith("/") ? fileUrl : "/" + fileUrl);
        File zipFile = new File(effect.getZipPath());
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Response response;
        try {
            response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
        } catch (IOException e) {
            // Only a network failure moves the selector on to the next host; an HTTP error status
            // below does not.
            effectContext.getLinkSelector().onHostFailed(host);
            throw e;
        }
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download " + url + " failed: HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zipFile)) {
                copy(in, out);
            }
        } finally {
            // Closing the response in finally releases the connection even when the status check
            // throws.
            response.close();
        }
        // Checked only when the effect has an MD5; a zip that cannot be read hashes to null, which
        // also counts as a mismatch and deletes the zip.
        if (effect.getMd5() != null && !effect.getMd5().equalsIgnoreCase(MD5Utils.fileToMd5(zipFile))) {
            zipFile.delete();
            throw new IOException("md5 of " + effect.getId() + " does not match");
        }
        unzip(zipFile, new File(effect.getUnzipPath()));
    }

    private static void unzip(File zipFile, File targetDir) throws IOException {
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        // The trailing separator keeps the prefix test exact: with target /d/42, an entry
        // resolving to /d/420/x, or one that climbs out through ../, fails.
        String rootPath = targetDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // An entry that resolves outside targetDir aborts the unzip with an IOException,
                // and entries already written stay on disk.
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent directories are created for each file, because an archive need not list
                // its directory entries first.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy reads zin only up to the end of the current entry, so the next
                    // getNextEntry call continues with the following entry.
                    copy(zin, os);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
