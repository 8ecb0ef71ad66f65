/*
 * Opens the system developer options screen when a broadcast arrives with the action
 * COM_FLASHLIGHT, and ignores every other action.
 */
package com.blogspot.atifsoftwares.developermode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DevModeWidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means a broadcast with a null action fails the check
        // instead of throwing.
        if ("COM_FLASHLIGHT".equals(intent.getAction())) {
            Intent settings = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            // Started from a receiver context, so a new task is required
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(settings);
        }
    }
}
