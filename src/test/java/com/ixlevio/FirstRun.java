package com.ixlevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixlevio.common.activity.AppUpdateActivity;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.splash.SplashActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Steps of the first run for tests: the launcher screen past its update check, and waiting for the app
 * (and the stand-in server) to start its next screen.
 */
public class FirstRun {

    /** Launches Splash and hands it what its update screen finishes with; returns the screen it opens. */
    public static Intent launchFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent updateIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).getNextStartedActivity();
        Activity update = Robolectric.buildActivity(AppUpdateActivity.class, updateIntent).setup().get();
        shadowOf(splash).receiveResult(updateIntent, shadowOf(update).getResultCode(), null);
        return nextScreen();
    }

    /** Runs the main thread until the app starts a screen, and returns its intent (null after 20 s). */
    public static Intent nextScreen() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(LocoApplication.getInstance()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main thread until the condition holds, for at most 20 s (for a busy machine). */
    public static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main thread until every answer the app asked its server for has come in and been handled, and
     * none that those asked for in turn is on its way (at most 20 s).
     */
    public static void awaitAnswers() {
        Dispatcher calls = serverClient().dispatcher();
        waitUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && idleMainLooper()
                && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
    }

    private static boolean idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** The HTTP client behind the app's IxlevioApiService: Retrofit keeps it in the service's proxy. */
    private static OkHttpClient serverClient() {
        Object handler = Proxy.getInvocationHandler(ComponentFactory.getInstance().getComponent().getApiService());
        try {
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            return (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void assertScreen(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
