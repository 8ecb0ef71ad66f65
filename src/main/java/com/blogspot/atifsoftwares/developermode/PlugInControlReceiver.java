/*
 * Shows a toast on USB connect or disconnect events, and on connect also opens the system
 * developer options screen if the isUSB flag in the SETTINGS_SP preferences is true. From Android
 * O the USB_STATE broadcast and its connected extra decide the case. Below O the power connected
 * and disconnected actions are read as the USB events.
 */
package com.blogspot.atifsoftwares.developermode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

public class PlugInControlReceiver extends BroadcastReceiver {
    public final void openDevelopmentSettingsIfUsb(Context context) {
        SharedPreferences sp=context.getSharedPreferences("SETTINGS_SP",Context.MODE_PRIVATE);
        // Defaults to false, so no screen opens until the flag has been saved as true.
        boolean isUsb=sp.getBoolean("isUSB",false);
        if(isUsb) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            // Started from a receiver context, so a new task is required
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast toast;
        String action = intent.getAction();

        // On O and later the power actions are ignored, and below O only the two power actions are
        // acted on, so any other action does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (action.equals("android.hardware.usb.action.USB_STATE")) {
                Bundle extras = intent.getExtras();
                // A missing connected extra reads as false and is reported as a disconnect.
                boolean connected = extras.getBoolean("connected");
                if (!connected) {
                    toast = Toast.makeText(context, "USB Disconnected", Toast.LENGTH_SHORT);
                } else {
                    openDevelopmentSettingsIfUsb(context);
                    toast = Toast.makeText(context, "USB Connected", Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        } else {
            // Any power source raises this action, not only a data link, yet the toast still says
            // USB.
            if (action.equals("android.intent.action.ACTION_POWER_CONNECTED")) {
                openDevelopmentSettingsIfUsb(context);
                toast = Toast.makeText(context, "USB Connected", Toast.LENGTH_SHORT);
                toast.show();
            } else if (action.equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
                toast = Toast.makeText(context, "USB Disconnected", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
