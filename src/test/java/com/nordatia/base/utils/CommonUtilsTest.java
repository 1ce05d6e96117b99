/*
 * Checks CommonUtils.join and the masking that encryptString applies.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void joinPutsTheSeparatorBetweenElements() {
        // A null element is written as "null", and an empty collection gives an empty string with
        // no separator at either end.
        assertEquals("1,null,3", CommonUtils.join(Arrays.asList(1, null, 3), ","));
        assertEquals("", CommonUtils.join(Collections.emptyList(), ","));
    }

    @Test
    public void masksDependOnLength() {
        // The mask depends on length: a blank input gives only the mask, one or two characters
        // keep the first, and three or more keep the first and last; a second argument replaces
        // the default "***".
        assertEquals("***", CommonUtils.encryptString(" "));
        assertEquals("a***", CommonUtils.encryptString("a"));
        assertEquals("a***", CommonUtils.encryptString("ab"));
        assertEquals("a***c", CommonUtils.encryptString("abc"));
        assertEquals("1**9", CommonUtils.encryptString("13800138009", "**"));
    }
}
