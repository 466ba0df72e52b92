// Stand-in for the Gecko offline-package SDK's client (outside code, not served by any registry): it fetches
// each offline package (a zip) from the offline-package host of this machine (setting neo.gecko.url, default
// http://localhost:8296) and unpacks it on the device.
package com.bytedance.ies.geckoclient;

import android.content.Context;

import com.norriren.component.dybrid.offlineresource.ResourceBean;
import com.norriren.component.dybrid.offlineresource.base.IGecko;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The packages of an access key live under {root}/{accessKey}/{package}/.
 */
public class GeckoClient implements IGecko {
    public static final String HOST = System.getProperty("neo.gecko.url", "http://localhost:8296");

    private final File rootDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public GeckoClient(Context context) {
        rootDir = new File(context.getFilesDir(), "gecko");
    }

    /**
     * Fetches the package {host}/gecko/{accessKey}/{thpId}.zip of each access key off the caller's
     * thread and unpacks it; a package the host does not have is skipped.
     */
    @Override
    public void prefetchResources(final String thpId, List<String> accessKeys) {
        final List<String> keys = new ArrayList<>(accessKeys);
        executor.execute(() -> {
            for (String accessKey : keys) {
                fetch(accessKey, thpId);
            }
        });
    }

    /**
     * The root of the unpacked packages when the access key (the first argument, as the offline
     * resources ask) has one on the device, else null.
     */
    @Override
    public ResourceBean getResource(String accessKey, String channel) {
        String[] packages = new File(rootDir, accessKey).list();
        return packages != null && packages.length > 0 ? new ResourceBean(rootDir.getPath()) : null;
    }

    private void fetch(String accessKey, String name) {
        HttpURLConnection connection = null;
        File unpacked = new File(rootDir, ".unpack-" + accessKey + "-" + name);
        try {
            connection = (HttpURLConnection) new URL(HOST + "/gecko/" + accessKey + "/" + name + ".zip").openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                    File file = new File(unpacked, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    copy(zip, file);
                }
            }
            File target = new File(new File(rootDir, accessKey), name);
            target.getParentFile().mkdirs();
            if (!unpacked.renameTo(target)) {
                throw new IOException("cannot move the package to " + target);
            }
        } catch (IOException e) {
            android.util.Log.w("GeckoClient", "package " + accessKey + "/" + name + " not fetched: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
        }
    }
}
