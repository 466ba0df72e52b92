/*
 * Decides whether a patch jar carries the same signing certificates as the running app.
 * verifySignature collects the app's signatures from the package manager and the certificates of
 * the jar's classes.dex entry, both as lowercase hex strings, sorts both lists and requires them
 * to match element by element. Lookup and read failures are caught and printed, leaving a list
 * empty, and an empty list on either side fails the check.
 */
package com.bytedance.frankie.patch.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class SignTool {
    /**
     * Each method first offers its arguments to PatchProxy through this field and returns the
     * proxied result when isSupported is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean verifySignature(Context context, String jarPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, jarPath}, null, changeQuickRedirect, true, 5133);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        List<String> appSignature = getSignatures(context, context.getPackageName());
        List<String> patchSignature = getJarCertificates(jarPath);
        // Sorting makes the comparison order-independent: app [b, a] and patch [a, b] both become
        // [a, b] and match, while sizes 1 and 2 fail at once.
        Collections.sort(appSignature);
        Collections.sort(patchSignature);
        // An empty list on either side, which is what the helpers return on failure, gives false
        // rather than a vacuous match.
        if (appSignature.size() > 0 && patchSignature.size() > 0) {
            if (appSignature.size() != patchSignature.size()) {
                return false;
            }

            for (int i = 0; i < appSignature.size(); i++) {
                if (!appSignature.get(i).equals(patchSignature.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static List<String> getSignatures(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 5134);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<String> appSignatures = new ArrayList<>();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] sigs = packageInfo.signatures;

            // toCharsString hex-encodes the signature bytes, so once lowercased it is comparable
            // with the jar side's toHex of Certificate.getEncoded().
            for (Signature sig : sigs) {
                if (!TextUtils.isEmpty(sig.toCharsString())) {
                    appSignatures.add(sig.toCharsString().toLowerCase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appSignatures;
    }

    public static List<String> getJarCertificates(String jarPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jarPath}, null, changeQuickRedirect, true, 5135);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        File jarFile = new File(jarPath);
        JarFile jar = null;
        List<String> jarCertificates = new ArrayList<>();

        try {
            jar = new JarFile(jarFile);
            // Only the classes.dex entry's certificates are collected; the 8 KB buffer is scratch
            // space for draining it.
            final JarEntry jarEntry = jar.getJarEntry("classes.dex");
            byte[] readBuffer = new byte[8192];

            // certs is null when reading fails or the entry has no certificates, which leaves the
            // result empty.
            Certificate[] certs = readCertificates(jar, jarEntry, readBuffer);
            if (certs != null) {
                for (Certificate item : certs) {
                    String hash = toHex(item.getEncoded());
                    if (!TextUtils.isEmpty(hash)) {
                        jarCertificates.add(hash.toLowerCase());
                    }
                }
            }
            jar.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return jarCertificates;
    }

    // The entry must be read fully before its certificates are available
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry entry, byte[] readBuffer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jarFile, entry, readBuffer}, null, changeQuickRedirect, true, 5136);
        if (proxyResult.isSupported) {
            return (Certificate[]) proxyResult.result;
        }
        InputStream is = null;
        try {
            is = jarFile.getInputStream(entry);
            // The reused buffer's contents are discarded; only reaching -1 matters.
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {
            }
            is.close();
            return entry != null ? entry.getCertificates() : null;
        } catch (IOException e) {
            // Read errors give null instead of propagating, and the finally block still closes the
            // stream.
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String toHex(byte[] data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 5137);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Each byte becomes two lowercase hex digits, high nibble first.
        int n = data.length;
        char[] out = new char[n * 2];

        for (int i = 0; i < n; ++i) {
            // Masking with 15 after the shift undoes sign extension: byte 0xA3 is -93, -93 >> 4 is
            // -6, and -6 & 15 is 10, giving 'a'; -93 & 15 is 3, so the pair is "a3".
            char upper = "0123456789abcdef".charAt(data[i] >> 4 & 15);
            out[i * 2] = upper;
            char lower = "0123456789abcdef".charAt(data[i] & 15);
            out[i * 2 + 1] = lower;
        }

        return new String(out);
    }
}
