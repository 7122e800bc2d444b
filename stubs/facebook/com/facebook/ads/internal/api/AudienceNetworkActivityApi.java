package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stand-in for Facebook Audience Network's AudienceNetworkActivityApi (the SDK is not served by
 * any registry): the calls that AudienceNetworkActivity hands on to the SDK's implementation.
 */
public interface AudienceNetworkActivityApi {
    void onCreate(Bundle bundle);

    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onSaveInstanceState(Bundle bundle);

    void finish(int reason);

    void onDestroy();

    void onBackPressed();

    void onConfigurationChanged(Configuration configuration);

    boolean onTouchEvent(MotionEvent motionEvent);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);
}
