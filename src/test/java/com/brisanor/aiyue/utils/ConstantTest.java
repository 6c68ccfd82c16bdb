/*
 * Checks the order in which Constant.getLinkId picks a link id: the static field, then the saved
 * "LinkId" preference, else "0".
 */
package com.brisanor.aiyue.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void linkIdComesFromMemoryThenTheSavedValueThenTheChannelElseZero() {
        // The static field is cleared here and again at the end so no other test sees a leftover
        // value.
        Constant.linkId = null;
        // no saved value and no channel in the installed package
        assertEquals("0", Constant.getLinkId());

        SharedPreUtils.getInstance().putString("LinkId", "55");
        assertEquals("55", Constant.getLinkId());

        Constant.linkId = "66";
        assertEquals("66", Constant.getLinkId());
        Constant.linkId = null;
    }
}
