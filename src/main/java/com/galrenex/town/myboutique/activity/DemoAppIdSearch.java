package com.galrenex.town.myboutique.activity;

import android.app.Activity;

// Plain stand-in for the larger app's search screen.
public class DemoAppIdSearch extends Activity {
}
