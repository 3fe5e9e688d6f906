/*
 * Validates a permission request and, on SDK levels below 33, drops every POST_NOTIFICATIONS entry
 * before passing the remaining names and the request code to b_2.b. Any null or empty name makes
 * the whole call throw before anything is requested.
 */
package app.runner;

import C.b_2;
import C.c_2;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import app.text.StringUtil;

import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionRequester extends D.g {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        String[] filteredPermissions;
        HashSet skippedIndices = new HashSet();
        for (int index = 0; index < permissions.length; index++) {
            // One bad entry rejects the whole array, even when the entries before it were valid.
            if (TextUtils.isEmpty(permissions[index])) {
                throw new IllegalArgumentException(StringUtil.build(new StringBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
            }
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                skippedIndices.add(Integer.valueOf(index));
            }
        }
        int size = skippedIndices.size();
        if (size > 0) {
            filteredPermissions = new String[permissions.length - size];
        } else {
            filteredPermissions = permissions;
        }
        if (size > 0) {
            // When every entry was dropped, such as a lone POST_NOTIFICATIONS on SDK 32, the
            // method returns and nothing is requested.
            if (size == permissions.length) {
                return;
            }
            int target = 0;
            // Kept entries stay in their original order: below SDK 33, [A, POST_NOTIFICATIONS, B]
            // becomes [A, B].
            for (int source = 0; source < permissions.length; source++) {
                if (!skippedIndices.contains(Integer.valueOf(source))) {
                    filteredPermissions[target] = permissions[source];
                    target++;
                }
            }
        }
        if (activity instanceof c_2) {
            c_2 validator = (c_2) activity;
        }
        b_2.b(activity, filteredPermissions, requestCode);
    }
}
