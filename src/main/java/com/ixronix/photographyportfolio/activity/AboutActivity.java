/*
 * Shows a static about screen: onCreate runs the shared init sequence, and only initView does any
 * work, inflating the layout and turning on the back button through the base class.
 */
package com.ixronix.photographyportfolio.activity;

import android.os.Bundle;

import com.ixronix.photographyportfolio.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView();
        initListhener();
        initFunctionality();
    }

    public void initView() {
        setContentView(R.layout.activity_about);
        enableBackButton();
    }

    public void initFunctionality() {

    }

    @Override
    public void initVariable() {

    }

    public void initListhener() {

    }
}
