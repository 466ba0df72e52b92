// Stand-in for the download library com.tonyodev.fetch2 (not served by Maven Central): runs each
// enqueued request on a small thread pool, writes the body to the request's file, retries up to the
// configured attempts, and tells the listeners on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Downloader;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

public interface Fetch {
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    Fetch cancelAll();

    class Impl implements Fetch {
        private final FetchConfiguration configuration;
        private final Downloader downloader;
        private final ExecutorService executor;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
        private final Map<Integer, Future<?>> running = new ConcurrentHashMap<>();
        private final Map<Integer, Download> downloads = new ConcurrentHashMap<>();

        private Impl(FetchConfiguration configuration) {
            this.configuration = configuration;
            this.downloader = configuration.downloader != null ? configuration.downloader
                    : new OkHttpDownloader(new OkHttpClient());
            this.executor = Executors.newFixedThreadPool(Math.max(1, configuration.concurrentLimit));
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public Fetch enqueue(final Request request, Func<Request> func, Func<Error> func2) {
            if (running.containsKey(request.getId())) {
                if (func2 != null) {
                    func2.call(Error.REQUEST_ALREADY_EXIST);
                }
                return this;
            }
            final Download download = new Download(request);
            downloads.put(download.getId(), download);
            if (func != null) {
                func.call(request);
            }
            tell(listener -> listener.onAdded(download));
            tell(listener -> listener.onQueued(download, false));
            // Requests start in submission order as pool threads free up, with priority and
            // network type never read and onWaitingNetwork never told, whereas the library orders
            // by priority and waits for the allowed network.
            running.put(download.getId(), executor.submit(() -> run(download)));
            return this;
        }

        private void run(final Download download) {
            int attempt = 0;
            while (true) {
                try {
                    fetchOnce(download);
                    running.remove(download.getId());
                    tell(listener -> listener.onCompleted(download));
                    return;
                } catch (InterruptedException e) {
                    return;
                } catch (final IOException e) {
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    if (attempt++ < configuration.autoRetryMaxAttempts) {
                        continue;
                    }
                    running.remove(download.getId());
                    // Any failure before a length is known, such as a timeout or a non-404 status
                    // from open, is reported as HTTP_NOT_FOUND here, whereas the library maps
                    // timeouts and status codes to errors of their own.
                    download.error = download.total == -1 && download.downloaded == 0
                            ? Error.HTTP_NOT_FOUND : Error.UNKNOWN_IO_ERROR;
                    tell(listener -> listener.onError(download, download.error, e));
                    return;
                }
            }
        }

        private void fetchOnce(final Download download) throws IOException, InterruptedException {
            Downloader.Body body = downloader.open(download.getUrl());
            try {
                download.total = body.getContentLength();
                download.downloaded = 0;
                final DownloadBlock block = new DownloadBlock() {
                    @Override
                    public int getBlockPosition() {
                        return 0;
                    }

                    @Override
                    public long getDownloadedBytes() {
                        return download.downloaded;
                    }
                };
                tell(listener -> listener.onStarted(download, Collections.singletonList(block), 1));
                File file = new File(download.getFile());
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long start = System.currentTimeMillis();
                // Each attempt starts again from byte zero and overwrites the file, whereas the
                // library resumes partial files with range requests.
                try (InputStream in = body.getByteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            throw new InterruptedException();
                        }
                        out.write(buffer, 0, read);
                        download.downloaded += read;
                        long elapsed = Math.max(1, System.currentTimeMillis() - start);
                        final long speed = download.downloaded * 1000 / elapsed;
                        final long eta = download.total > 0 && speed > 0
                                ? (download.total - download.downloaded) * 1000 / speed : -1;
                        tell(listener -> listener.onProgress(download, eta, speed));
                    }
                }
                tell(listener -> listener.onDownloadBlockUpdated(download, block, 1));
            } finally {
                body.close();
            }
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            listeners.add(listener);
            return this;
        }

        @Override
        public Fetch removeListener(FetchListener listener) {
            listeners.remove(listener);
            return this;
        }

        @Override
        public Fetch cancelAll() {
            for (Integer id : new ArrayList<>(running.keySet())) {
                Future<?> future = running.remove(id);
                if (future != null) {
                    future.cancel(true);
                    final Download download = downloads.get(id);
                    if (download != null) {
                        tell(listener -> listener.onCancelled(download));
                    }
                }
            }
            return this;
        }

        private interface Event {
            void tell(FetchListener listener);
        }

        private void tell(final Event event) {
            mainHandler.post(() -> {
                for (FetchListener listener : listeners) {
                    event.tell(listener);
                }
            });
        }
    }
}
