package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way a launcher does, under Robolectric: resolves the manifest's MAIN/LAUNCHER
 * activity, starts it with that intent and prints what it shows. Not part of the test suite; run it
 * with the start command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        // This resolves the MAIN/LAUNCHER entry a launcher would use. Null here means the manifest
        // declares no launcher activity, and the next line throws.
        ResolveInfo resolved = application.getPackageManager().resolveActivity(launcher, 0);
        // NEW_TASK is added as a launcher adds it, and the activity is built with this same
        // intent.
        launcher.setClassName(application, resolved.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(Class.forName(resolved.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Activity: " + activity.getComponentName().flattenToShortString());
        System.out.println("Title: " + activity.getTitle());
        // This expects the launch activity to hold a WebView with id webView1, as the custom page
        // does.
        WebView webView = activity.findViewById(R.id.webView1);
        System.out.println("Shows: " + shadowOf(webView).getLastLoadedUrl());
    }
}
