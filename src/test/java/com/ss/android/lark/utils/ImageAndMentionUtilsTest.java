/*
 * Tests pure helpers: telling an image kind from a file's first bytes, fitting image sizes while
 * keeping the aspect ratio, and the regex that picks user id and shown name out of a mention tag.
 */
package com.ss.android.lark.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;

public class ImageAndMentionUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileKindComesFromTheFirstBytes() throws Exception {
        // Each case writes only a few leading bytes to a new temp file; a start that matches no
        // known kind gives an empty value.
        assertEquals("png", ImageUtils.getFileImageType(write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10})).getValue());
        assertEquals("jpeg", ImageUtils.getFileImageType(write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0})).getValue());
        assertEquals("webp", ImageUtils.getFileImageType(write("RIFF0000WEBP".getBytes("US-ASCII"))).getValue());
        assertEquals("", ImageUtils.getFileImageType(write("text".getBytes("US-ASCII"))).getValue());
    }

    @Test
    public void sizesAreFittedKeepingTheRatio() {
        // With the bounds 800, 8192, 80, 80: 1600x800 is halved to 800x400, 40x20 is multiplied by
        // 4 so its height reaches 80, and 300x200 lies within the bounds and stays unchanged.
        assertArrayEquals("shrunk to the width bound", new int[]{800, 400}, ImageUtils.resizeImageSize(1600, 800, 800, 8192, 80, 80));
        assertArrayEquals("grown to the smaller bound", new int[]{160, 80}, ImageUtils.resizeImageSize(40, 20, 800, 8192, 80, 80));
        assertArrayEquals("kept when it fits", new int[]{300, 200}, ImageUtils.resizeImageSize(300, 200, 800, 8192, 80, 80));
    }

    @Test
    public void mentionPatternGivesUserIdAndShownName() {
        // Group 1 is the user_id attribute and group 2 is the text between the tags.
        Matcher matcher = AtRecognizer.AT_COMPILE_PATTERN.matcher("hi <at type=\"0\" user_id=\"u42\">@Ann</at>!");
        assertEquals(true, matcher.find());
        assertEquals("u42", matcher.group(1));
        assertEquals("@Ann", matcher.group(2));
    }

    /**
     * Each call makes a new file in the rule's folder, which JUnit deletes after the test.
     */
    private File write(byte[] bytes) throws Exception {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}
