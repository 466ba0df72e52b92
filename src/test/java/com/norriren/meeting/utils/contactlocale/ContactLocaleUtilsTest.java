/*
 * Checks getLabel's A-Z bucket for a Latin name, a Chinese name, digits and an empty string, and
 * that getSortKey folds the accent of É.
 */
package com.norriren.meeting.utils.contactlocale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The A-Z letters of the contacts list and its side bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactLocaleUtilsTest {

    @Test
    public void namesGetTheirLatinInitialAndOthersTheHash() {
        ContactLocaleUtils utils = ContactLocaleUtils.getInstance();
        assertEquals("A", utils.getLabel("anna"));
        // A Chinese name is filed under the Latin initial of its reading, here Z.
        assertEquals("Z", utils.getLabel("张三"));
        assertEquals("#", utils.getLabel("123"));
        // An empty name gets "#" instead of failing.
        assertEquals("#", utils.getLabel(""));
        // Only the start of the sort key is checked; É is folded to E and the name upper-cased.
        assertTrue(utils.getSortKey("Émile").startsWith("EMILE"));
    }
}
