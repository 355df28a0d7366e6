/*
 * Shows one image full screen in a zoomable TouchImageView. The image URL arrives as the
 * "large_image_url" intent extra, and Picasso loads it into the view. initView must run before
 * initFunctionality, because the target view is looked up there.
 */
package com.ixronix.photographyportfolio.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.view.TouchImageView;
import com.squareup.picasso.Picasso;

public class LargeImageViewActivity extends AppCompatActivity {


    private Context mContext;
    private TouchImageView touchImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initFunctionality();
    }

    private void initView() {
        setContentView(R.layout.activity_large_image);
        mContext = this;
        touchImageView = findViewById(R.id.largeImageView);
    }

    private void initFunctionality() {
        // The extra name must match the one the caller puts on the launching intent.
        String largeImage = getIntent().getStringExtra("large_image_url");
        Picasso.get().load(largeImage).into(touchImageView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
