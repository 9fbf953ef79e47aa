/*
 * Robolectric tests of CacheUtils. Files of known sizes are written under the app's internal and
 * external cache folders, then the folder sum, the combined total and a missing folder's zero are
 * checked. A second test checks the unit and two decimals that formatSize picks.
 */
package com.renvevia.dochuobang.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The cache sizes Settings reports: nested folders, the external cache, each unit.
@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizesCountNestedFilesAndTheExternalCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        write(new File(context.getCacheDir(), "a/b/one"), 1000);
        write(new File(context.getCacheDir(), "two"), 24);
        write(new File(context.getExternalCacheDir(), "three"), 1024);
        // The 1000 bytes two levels down plus the 24 at the top give 1024, so the sum has to
        // recurse; the external file is not part of this folder.
        assertEquals(1024, CacheUtils.getFolderSize(context.getCacheDir()));
        // 1024 internal bytes plus 1024 external bytes make 2048, shown as 2.00KB.
        assertEquals("2.00KB", CacheUtils.getTotalCacheSize(context));
        assertEquals(0, CacheUtils.getFolderSize(new File(context.getCacheDir(), "missing")));
    }

    @Test
    public void sizesAreShownInTheirUnit() {
        assertEquals("1023B", CacheUtils.formatSize(1023));
        // 1023 stays in bytes with no decimals; 1024 is the first value shown as KB.
        assertEquals("1.00KB", CacheUtils.formatSize(1024));
        assertEquals("1.50MB", CacheUtils.formatSize(1536 * 1024));
        assertEquals("2.00GB", CacheUtils.formatSize(2L * 1024 * 1024 * 1024));
    }
}
