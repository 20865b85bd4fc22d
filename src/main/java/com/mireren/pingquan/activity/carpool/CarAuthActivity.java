package com.mireren.pingquan.activity.carpool;

import android.app.Activity;

/**
 * Car certification screen, opened when a driver has no certified car and from the trip history
 * settings icon.
 */
public class CarAuthActivity extends Activity {
}
