package com.example.application.usetime;

import android.app.Activity;

/** The base of the usage-time screens; their back arrows finish them (ActionClickListener kind 8). */
public class BaseActivity extends Activity {
}
