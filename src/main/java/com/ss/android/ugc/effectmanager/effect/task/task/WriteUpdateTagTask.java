/*
 * Saves a snapshot of the tag map as one JSON object, replacing the whole update_tag file on each
 * run. Every run ends with sendMessage, carrying a null error on success and the caught exception
 * on failure.
 */
package com.ss.android.ugc.effectmanager.effect.task.task;

import android.os.Handler;

import com.ss.android.ugc.effectmanager.common.task.BaseTask;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.task.result.WriteTagTaskResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes all update tags, as JSON, to the file "update_tag" in the effect directory; posts
 * message 51 (WriteTagTaskResult) under the channel as task id.
 */
public class WriteUpdateTagTask extends BaseTask {
    private final EffectContext effectContext;
    private final HashMap<String, String> tags;

    public WriteUpdateTagTask(Handler handler, EffectContext effectContext, String channel, HashMap<String, String> tags) {
        super(handler, channel);
        this.effectContext = effectContext;
        // Copying the map means changes the caller makes after committing the task do not reach
        // the file.
        this.tags = new HashMap<>(tags);
    }

    @Override
    public void execute() {
        File dir = effectContext.getConfiguration().getEffectDir();
        ExceptionResult error = null;
        // Any exception becomes the error of the result, including a failure to create the
        // directory, to build the JSON or to write the file.
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry : tags.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            // FileOutputStream truncates the file, so tags missing from this map are dropped from
            // it.
            try (OutputStream out = new FileOutputStream(new File(dir, "update_tag"))) {
                out.write(json.toString().getBytes(Charset.forName("UTF-8")));
            }
        } catch (Exception e) {
            error = new ExceptionResult(e);
        }
        sendMessage(51, new WriteTagTaskResult(getTaskFlag(), error));
    }
}
