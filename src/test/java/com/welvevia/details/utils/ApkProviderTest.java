/*
 * Checks the app's FileProvider setup for the authority below. A file written under the app's
 * files directory gets a content URI that reads back byte for byte through the content resolver. A
 * file in the cache directory is refused by getUriForFile with IllegalArgumentException.
 */
package com.welvevia.details.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkProviderTest {

    /**
     * Must match the authority the app declares for its FileProvider, or getUriForFile finds no
     * provider to resolve against.
     */
    private static final String AUTHORITY = "com.retail.anaerobic.twelve.apkprovider";

    @Test
    public void sharesApkInFilesFolderAndRefusesOthers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the exact round trip of these five bytes is checked, not what they contain.
        byte[] bytes = {'P', 'K', 3, 4, 42};
        File apk = new File(context.getFilesDir(), "update.apk");
        Files.write(apk.toPath(), bytes);

        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
        assertEquals("content", uri.getScheme());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // The file is never created, because getUriForFile refuses it from its path alone.
        File outside = new File(context.getCacheDir(), "other.apk");
        assertThrows(IllegalArgumentException.class,
                () -> FileProvider.getUriForFile(context, AUTHORITY, outside));
    }
}
