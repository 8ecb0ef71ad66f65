/*
 * Robolectric tests deliver broadcasts to the app and check two results: the latest toast text,
 * and whether developer options were launched as a new task. The boolean isUSB in the SETTINGS_SP
 * preferences decides whether USB events open the screen. Each check takes the next started
 * activity, so it must follow the broadcast it verifies.
 */
package com.blogspot.atifsoftwares.developermode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeveloperModeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper runs the queued receivers first; without it, this broadcast's toast
     * may not exist yet.
     */
    private String send(Intent intent) {
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call only sees newer
     * launches, and null means nothing started.
     */
    private boolean developerOptionsOpened() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null && started.getAction().equals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
                && (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
    }

    @Test
    public void widgetButtonOpensDeveloperOptions() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Creates one widget and keeps its id, so the click reaches the button in that widget's
        // view.
        int id = shadowOf(manager).createWidgets(NewAppWidget.class, R.layout.new_app_widget, 1)[0];
        shadowOf(manager).getViewFor(id).findViewById(R.id.button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(developerOptionsOpened());
    }

    @Test
    public void firstWidgetShowsToast() {
        Intent enabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        assertEquals("onEnabled", send(enabled.setComponent(new ComponentName(app, NewAppWidget.class))));
    }

    @Test
    public void usbOpensDeveloperOptionsOnlyWhenIsUsbIsSet() {
        Intent usb = new Intent("android.hardware.usb.action.USB_STATE").putExtra("connected", true);
        assertEquals("USB Connected", send(usb));
        assertFalse(developerOptionsOpened());
        // commit writes synchronously, so the flag is set before the second broadcast is handled.
        app.getSharedPreferences("SETTINGS_SP", 0).edit().putBoolean("isUSB", true).commit();
        assertEquals("USB Connected", send(usb));
        assertTrue(developerOptionsOpened());
        assertEquals("USB Disconnected", send(usb.putExtra("connected", false)));
    }

    @Test
    public void powerBelowApi26() {
        // With SDK_INT forced to 25, power broadcasts are expected to show the USB toasts and open
        // developer options.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        app.getSharedPreferences("SETTINGS_SP", 0).edit().putBoolean("isUSB", true).commit();
        assertEquals("USB Connected", send(new Intent(Intent.ACTION_POWER_CONNECTED)));
        assertTrue(developerOptionsOpened());
        assertEquals("USB Disconnected", send(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
    }
}
