/*
 * Builds whatever class the launch intent names, so it follows the manifest rather than a fixed
 * class, then walks the visible view tree depth-first and prints each text view's text, or its
 * hint in brackets when empty.
 */
package com.lorroren.intudemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The host's part of a start: launches the activity that the manifest marks MAIN/LAUNCHER and
 * prints the texts its screen shows. README: bash stubs/run.sh mvn -q test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the MAIN/LAUNCHER activity from the manifest, and its
        // component name gives the class to build.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Each Robolectric test starts with empty preferences, so no saved login forwards the
        // launcher away and its phone field must be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_phone).getVisibility());
    }

    static void print(View view) {
        // An invisible view hides its whole subtree, so returning here also skips its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
