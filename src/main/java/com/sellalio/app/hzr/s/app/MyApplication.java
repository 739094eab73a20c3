package com.sellalio.app.hzr.s.app;

import android.app.Application;

/**
 * app
 */
public class MyApplication extends Application{
}
