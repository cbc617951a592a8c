/*
 * About: the app's name and a short text on what it keeps.
 */
package com.zaltatia.bonsaicollection.activities;

import android.os.Bundle;

import com.zaltatia.bonsaicollection.R;

public class About extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.about));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }
}
