/*
 * Sets up the home-screen widget so that tapping its button sends a COM_FLASHLIGHT broadcast to
 * DevModeWidgetReceiver, which handles the tap. The ids of the widgets being updated travel with
 * that broadcast, and adding the first widget instance shows a short toast.
 */
package com.blogspot.atifsoftwares.developermode;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The explicit target class means only DevModeWidgetReceiver gets the tap broadcast, and
        // the id array lets it address every widget covered by this update.
        Intent intent = new Intent(context, DevModeWidgetReceiver.class);
        intent.setAction("COM_FLASHLIGHT");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        // Uses request code 0 and no flags, and one PendingIntent is shared by all ids passed to
        // this call.
        PendingIntent pi
                = PendingIntent.getBroadcast(context, 0, intent, 0);

        //Get the RemoteView
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

        //Attach an on-click listener to the button
        views.setOnClickPendingIntent(R.id.button, pi);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }

    @Override
    public void onEnabled(Context context) {
        Toast.makeText(context, "onEnabled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisabled(Context context) {
    }
}
