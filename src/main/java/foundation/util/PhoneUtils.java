/*
 * Builds an ACTION_DIAL intent from the number, so the dialler opens without needing the call
 * permission.
 */
package foundation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialler with a number filled in (the user places the call).
 */
public class PhoneUtils {

    public static void dialPhone(Context context, String number) {
        // Spaces are stripped so a grouped number, such as one from StringUtil.getPhoneLine, dials
        // as plain digits; a null number throws.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace(" ", "")));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
