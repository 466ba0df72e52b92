/*
 * Helpers used by the cache. They cover Gson JSON encoding and decoding with binary types left
 * out, null or empty checks, recursive file deletion, copying a stream to a temp file, and zip
 * extraction. They also route error logging through the host dependency and build the per-zip
 * folder and asset name. WebCacheManager chains them: an asset stream is copied to a temp file,
 * any old folder of the same name is deleted, and the archive is unzipped into a folder named by
 * buildZipName.
 */
package com.ss.android.lark.webcache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ss.android.lark.webcache.entity.WebCacheZipInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {

    public static class Json {
        /**
         * Any value typed as Bitmap, byte, byte[] or ByteBuffer, or a subtype, is left out of
         * JSON. No field is skipped by its name.
         */
        private static Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return (Bitmap.class.isAssignableFrom(clazz) ||
                        byte[].class.isAssignableFrom(clazz) ||
                        byte.class.isAssignableFrom(clazz) ||
                        ByteBuffer.class.isAssignableFrom(clazz));
            }
        }).create();
        public static String toJson(Object object) {
            return gson.toJson(object);
        }

        /**
         * Returns null both for null or empty input and for malformed JSON, which is logged.
         * Callers must treat null as nothing stored. Example: "[{\"channel\":\"a\"}]" with
         * WebCacheZipInfo.class gives a one-element list.
         */
        public static <T> List<T> parseList(String json, Class<T> t) {
            try {
                if(!TextUtils.isEmpty(json)){
                    // getParameterized builds the runtime type List<t>, so elements are read as t
                    // rather than as generic maps.
                    return  gson.fromJson(json, TypeToken.getParameterized(List.class, t).getType());
                }
            } catch (JsonSyntaxException e) {
                Utils.logError("Utils", "json parseArray error json=" + json, e);
            }

            return null;
        }
    }

    public static class Collection {
        Collection() {

        }
        static <T> boolean isCollectionEmpty(java.util.Collection<T> collection) {
            return collection == null || collection.isEmpty();
        }

        static <T> boolean isArrayEmpty(T[] array) {
            return array == null || array.length == 0;
        }

        /**
         * Gives a fresh mutable list for null, so callers can iterate without a null check.
         */
        static <T>java.util.Collection<T> emptyIfNull(java.util.Collection<T> collection) {
            return collection == null ? new ArrayList<T>() : collection;
        }
    }

    public static class IO {
        IO() {

        }

        /**
         * Deletes a file or a whole directory tree depth first. Returns false for a null or empty
         * path and true when nothing exists there. Otherwise it returns whether every delete
         * succeeded.
         */
        public static boolean deleteFile(String filePath) {
            if(TextUtils.isEmpty(filePath)){
                return false;
            }

            File file = new File(filePath);

            if(!file.exists()) {
                return true;
            }

            if(!file.isDirectory()){
                return file.delete();
            }

            String[] children = file.list();

            // File.list also returns null when the directory cannot be read; such a directory is
            // then treated as empty and deleted directly.
            if(Collection.isArrayEmpty(children)) {
                return file.delete();
            }

            boolean success = true;
            for(String child : children){
                // Short-circuit: after the first failed child, the remaining children are not
                // tried and the directory itself is not deleted, so the result is false.
                success = success && deleteFile(new File(file, child).getPath());
            }

            return success && file.delete();
        }

        public static void unzipFile(File zipFile, File destFile, String zipName) throws IOException {
            new ZipDecompress().unzip(zipFile, destFile, zipName);
        }

        /**
         * Copies the stream into a new temp file that is marked for deletion at JVM exit, and
         * returns that file, or null on any IOException. copyStream closes the input stream.
         * File.createTempFile needs fileName to be at least three characters long.
         */
        public static File writeToTempFile(InputStream in, String fileName, String fileExt) {
            try{
                File tempFile = File.createTempFile(fileName, fileExt);
                tempFile.deleteOnExit();
                try(FileOutputStream out = new FileOutputStream(tempFile)) {
                    copyStream(in, out);
                }

                return tempFile;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        }

        /**
         * Closes both streams on every path, including when either one is null, in which case
         * nothing is copied. Callers therefore hand over ownership of both streams.
         */
        public static void copyStream(InputStream in, OutputStream out) throws IOException{
            if(in != null && out != null) {
                try{
                    byte[] buffer = new byte[4096];
                    int size;
                    while ((size = in.read(buffer)) != -1) {
                        out.write(buffer, 0, size);
                    }
                    out.flush();
                } finally {
                    closeQuietly(in, out);
                }
            } else {
                closeQuietly(in, out);
            }
        }

        /**
         * Null arrays and null elements are ignored, and any exception from close is swallowed so
         * that the remaining streams still get closed.
         */
        public static void closeQuietly(Closeable...closeables) {
            if(closeables != null) {
                for(Closeable closeable : closeables){
                    if(closeable != null) {
                        try {
                            closeable.close();
                        } catch (Exception e){

                        }
                    }
                }
            }
        }


    }

    public static class Convert {
        Convert() {

        }
    }

    public static class ZipDecompress {

        /**
         * Unzip a zip file to dest path.
         *
         * @param zipFile       The Zip file.
         * @param destDir       Directory path where to unzip the file.
         * @param zipName       if not empty, the files are extracted into a folder named zipName inside destDir
         */
        public void unzip(File zipFile, File destDir, String zipName) throws IOException {
            if (!TextUtils.isEmpty(zipName)) {//创建一个用zipName命名的新的文件夹
                destDir = new File(destDir, zipName);
            }
            // Fails before the archive is opened if the target folder cannot be created.
            if (!destDir.exists()) {
                if(!destDir.mkdirs()) {
                    throw new IOException(String.format("create directory %s fail", destDir.getPath()));
                }
            }

            // unzip file
            try {
                final ZipFile zip = new ZipFile(zipFile);
                Enumeration<? extends ZipEntry> enu = zip.entries();
                byte[] buffer = new byte[4096];

                while (enu.hasMoreElements()) {
                    ZipEntry entry = enu.nextElement();

                    String fileName = entry.getName();
                    // Entry names keep their internal slashes, so nested paths map to subfolders
                    // of destDir.
                    File destFile = new File(destDir, fileName);

                    if (fileName.contains("../")) {
                        // Skip entries that would be written outside the destination directory.
                        continue;
                    }

                    if (entry.isDirectory()) {
                        destFile.mkdirs();
                    } else {
                        // Parent folders are created explicitly because an archive need not list
                        // directory entries before the files inside them.
                        if (!destFile.getParentFile().exists()) {
                            destFile.getParentFile().mkdirs();
                        }

                        if (!destFile.exists()) {
                            destFile.createNewFile();
                        }

                        BufferedInputStream is = null;
                        BufferedOutputStream os = null;
                        try {
                            is = new BufferedInputStream(zip.getInputStream(entry));
                            // FileOutputStream truncates an existing file, so each entry fully
                            // replaces earlier content at that path.
                            os = new BufferedOutputStream(new FileOutputStream(destFile));

                            // Copies in 4096-byte chunks, reusing one buffer across all entries.
                            int len = is.read(buffer);
                            while (len != -1) {
                                os.write(buffer, 0, len);
                                len = is.read(buffer);
                            }
                            os.flush();
                        } finally {
                            IO.closeQuietly(os, is);
                        }
                    }
                }
            } catch (IOException ex) {
                throw ex;
            }
        }
    }

    /**
     * Every log message, informational ones included, goes through the host's log callback. This
     * needs the WebCacheModule dependency to be set, which WebCacheManager.init does first.
     */
    public static void logError(String tag, String msg, Throwable throwable) {
        WebCacheModule.getDependency().log(tag, msg, throwable);
    }

    /**
     * Produces the name shared by the asset file (with .zip added) and the unpacked folder.
     * Example: channel docs, md5 ab12 and version 3 give docs-ab12-3.
     */
    public static String buildZipName(WebCacheZipInfo zipInfo) {
        return zipInfo.channel + "-" + zipInfo.md5 + "-" + zipInfo.version;
    }
}
