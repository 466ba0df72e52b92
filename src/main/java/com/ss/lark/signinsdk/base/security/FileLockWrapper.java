/*
 * Serializes work across processes by holding an exclusive lock on a file while a task runs. The
 * constructor creates the file if needed and opens it read-write, lock blocks until the lock is
 * granted, unLock releases it and closes the file, and safeLock wraps a runnable in that pair.
 */
package com.ss.lark.signinsdk.base.security;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.util.IoStreamUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * 用来对文件的进程锁的包装类，内部使用FileLock
 *
 */
public class FileLockWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RandomAccessFile randomAccessFile;
    private FileLock fileLock;

    /**
     * 初始化FileLock
     *
     * @param file 要加锁的文件
     */
    public FileLockWrapper(File file) {
        if (file == null) {
            throw new IllegalArgumentException();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Mode "rw" also creates the file if createNewFile failed; if opening still fails the
            // field stays null, lock and unLock do nothing, and safeLock runs the task unlocked.
            randomAccessFile = new RandomAccessFile(file, "rw");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加锁
     */
    public void lock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35639).isSupported) {
            return;
        }
        if (randomAccessFile != null) {
            FileChannel channel = randomAccessFile.getChannel();
            try {
                // Blocks until an exclusive lock over the whole file is granted; on failure
                // fileLock stays null.
                fileLock = channel.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解锁，并关闭文件及其通道
     */
    public void unLock() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35640).isSupported) {
            return;
        }
        // The file is closed only inside this branch, so without a valid lock it stays open; once
        // closed, a later lock fails.
        if (fileLock != null && fileLock.isValid()) {
            try {
                fileLock.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoStreamUtils.closeSilently(randomAccessFile);
                if (randomAccessFile != null) {
                    IoStreamUtils.closeSilently(randomAccessFile.getChannel());
                }
            }
        }
    }

    /**
     * 加锁操作
     *
     * @param runnable 在持有锁期间执行的任务
     */
    public void safeLock(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 35641).isSupported) {
            return;
        }
        try {
            // Inside the try so unLock runs even if the task throws.
            lock();
            runnable.run();
        } finally {
            unLock();
        }
    }
}
