package com.torritor.sy.sdk.core.utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torritor.sy.sdk.core.SyGlobalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manifest meta-data rules the jobs read their settings through. */
@RunWith(RobolectricTestRunner.class)
public class MetaDataTest {

    @Test
    public void prefixesAreStrippedNumbersReadAsTextAndMissingKeysGiveTheDefault() {
        SyActivityUtilFactory activity = SyGlobalUtils.syUtil().activity();
        assertEquals("84720361", activity.getMetaData("QUICK_PRODUCT_CODE"));
        assertEquals("6", activity.getMetaData("H5_SDK_STATUS"));
        assertEquals("true", activity.getMetaData("H5_WEB_VIEW_CACHE", "true"));
        assertNull(activity.getMetaData("WXBZ_H5_CHECK_PERM"));
    }
}
