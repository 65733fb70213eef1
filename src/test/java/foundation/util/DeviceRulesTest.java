/*
 * Exercises device-side helpers on Robolectric's application: dialling a number, measuring and
 * clearing the cache, and checking the server version code against the installed one.
 */
package foundation.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.torrato.english.system.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device-side rules: dialling the shown hotline, the settings' cache size and clearing, the update check. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    @Test
    public void theGroupedHotlineIsDialledAsDigits() {
        Application app = RuntimeEnvironment.getApplication();
        // The grouped form "138 0013 8000" must reach the dialler as bare digits in a tel: URI.
        PhoneUtils.dialPhone(app, StringUtil.getPhoneLine("13800138000", " "));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    @Test
    public void cacheSizeCountsNestedFilesAndClearingEmptiesTheFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh cache directory measures 0.00B. After 1536 bytes are written in a nested folder
        // it reads 1536 / 1024 = 1.50KB.
        assertEquals("0.00B", DataCleanManager.getCacheSize(context));
        File dir = new File(context.getCacheDir(), "glide");
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a"))) {
            out.write(new byte[1536]);
        }
        assertEquals("1.50KB", DataCleanManager.getCacheSize(context));

        DataCleanManager.cleanCache(context);
        assertEquals("0.00B", DataCleanManager.getCacheSize(context));
        // Clearing removes the contents but keeps the cache directory itself.
        assertTrue(context.getCacheDir().isDirectory());
    }

    @Test
    public void onlyAHigherServerVersionCodeOffersAnUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        // foundation.util.AppUtils supplies the installed version code, while the imported
        // com.torrato.english.system.AppUtils does the comparison.
        int installed = foundation.util.AppUtils.getAppVersionCode(context);
        String pkg = context.getPackageName();
        assertTrue(AppUtils.isApplicationUpdatable(context, pkg, String.valueOf(installed + 1)));
        assertFalse(AppUtils.isApplicationUpdatable(context, pkg, String.valueOf(installed)));
        // A non-numeric server version gives false rather than an exception.
        assertFalse(AppUtils.isApplicationUpdatable(context, pkg, "新版本"));
    }
}
