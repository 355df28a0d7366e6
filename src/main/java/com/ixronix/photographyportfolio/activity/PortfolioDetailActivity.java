/*
 * Fetches one post by its "post_id" extra and fills in the title, content and featured image. The
 * loader shows during the request, and the empty view appears on failure. Tapping the image opens
 * a full-size viewer, with the image URL passed as "large_image_url".
 */
package com.ixronix.photographyportfolio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.api.http.ApiUtils;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortfolioDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio_detail);
        initToolbar();
        enableBackButton();
        initLoader();
        showLoader();
        // Falls back to 0 when the extra is missing. The request is still sent with that id, and
        // an unsuccessful reply leads to the empty view.
        int postId = getIntent().getIntExtra("post_id", 0);
        ApiUtils.getApiInterface().getPostDetails(postId).enqueue(new Callback<Post>() {
            @Override
            public void onResponse(@NonNull Call<Post> call, @NonNull Response<Post> response) {
                if (response.isSuccessful()) {
                    // showPost runs before hideLoader, so the views are filled while the loader is
                    // still up.
                    showPost(response.body());
                } else {
                    showEmptyView();
                }
                hideLoader();
            }

            @Override
            public void onFailure(@NonNull Call<Post> call, @NonNull Throwable t) {
                showEmptyView();
            }
        });
    }

    private void showPost(Post post) {
        String imageUrl = post.getFeaturedImageUrl();
        ImageView detailImage = findViewById(R.id.detailImage);
        // Title and content arrive as rendered HTML, so Html.fromHtml turns the markup into styled
        // text instead of showing raw tags.
        this.<TextView>findViewById(R.id.detailTitle).setText(Html.fromHtml(post.getTitle()));
        this.<TextView>findViewById(R.id.detailContent).setText(Html.fromHtml(post.getContent()));
        // Picasso loads asynchronously, so the image view stays empty until the download finishes.
        Picasso.get().load(imageUrl).into(detailImage);
        // Captures the URL read above, so the viewer opens the same image shown here.
        detailImage.setOnClickListener(view -> startActivity(
                new Intent(this, LargeImageViewActivity.class).putExtra("large_image_url", imageUrl)));
    }
}
