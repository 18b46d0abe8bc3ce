/*
 * Empty activity subclass whose static pathSegment is one fragment of StorageUtils.basePath.
 */
package com.bravano.appshare;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public static String pathSegment = "b";

}
