/*
 * Rescales display metrics so that 375 dp spans the screen width. init records the original
 * density and font density once, and registers a callback that refreshes the stored font density
 * when the configuration changes. It then writes the derived density, scaledDensity and densityDpi
 * into the application's metrics and into the metrics of every activity created afterwards.
 * Activities that already exist when init runs are not adjusted by the lifecycle callback, and
 * each call registers another lifecycle callback.
 */
package com.misatix.baselibrary.screen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配工具
 */
public class ScreenAdapter {

    /**
     * These hold the unscaled values; a density of 0 means init has not yet run.
     */
    private static float density;
    private static float scaledDensity;

    private static final int DESIGN_WIDTH = 375;

    static float setScaledDensity(float scaledDensity) {
        ScreenAdapter.scaledDensity = scaledDensity;
        return scaledDensity;
    }

    public static void init(final Application application) {
        final DisplayMetrics dm = application.getResources().getDisplayMetrics();

        // The guard keeps a repeat call from recording already-scaled metrics as the originals and
        // from registering the font callback a second time.
        if (density == 0) {
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            //系统字体改变回调
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only the stored value changes; the font factor already captured by
                        // registered lifecycle callbacks keeps its old value until init computes a
                        // new one.
                        setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // For example, 1080 px / 375 = 2.88 px per dp.
        final float scale = dm.widthPixels / (float) DESIGN_WIDTH;
        // This preserves the user's font-size ratio. An original 3.3 / 3.0 = 1.1, times 2.88,
        // gives 3.168.
        final float scaleFont = scaledDensity / density * scale;
        // 160 dpi is the baseline where 1 dp equals 1 px; 160 × 2.88 = 460.8, truncated to 460.
        final int scaleDpi = (int) (160 * scale);

        dm.density = scale;
        dm.scaledDensity = scaleFont;
        dm.densityDpi = scaleDpi;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity's own resources get the same values when it is created.
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                dm.density = scale;
                dm.scaledDensity = scaleFont;
                dm.densityDpi = scaleDpi;
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }


            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

}
