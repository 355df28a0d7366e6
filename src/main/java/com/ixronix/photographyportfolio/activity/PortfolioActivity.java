/*
 * Shows the first page of all posts as a two-column staggered grid and opens a post's detail
 * screen when a cell is tapped. The list and the adapter are created together, so the adapter
 * holds this same list instance. The Retrofit callback fills that list and notifies the adapter,
 * and onItemClick reads from it by adapter position. The loader stays up until the request ends,
 * and a failed or unsuccessful reply shows the empty view instead.
 */
package com.ixronix.photographyportfolio.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.adapter.GalleryAdapter;
import com.ixronix.photographyportfolio.api.http.ApiUtils;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;
import com.ixronix.photographyportfolio.listeners.ListItemClickListener;
import com.ixronix.photographyportfolio.utility.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortfolioActivity extends BaseActivity implements ListItemClickListener {

    /**
     * Shared with galleryAdapter by reference, so items appended here show up after
     * notifyDataSetChanged.
     */
    private List<Post> portfolioList = new ArrayList<>();
    private GalleryAdapter galleryAdapter = new GalleryAdapter(this, portfolioList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portfolio);
        initToolbar();
        enableBackButton();
        initLoader();
        RecyclerView recyclerView = findViewById(R.id.rv_portfolio);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(galleryAdapter);
        galleryAdapter.setItemClickListener(this);
        showLoader();
        // Only page 1 is requested. Callbacks run on the main thread because ApiUtils posts them
        // to the main looper.
        ApiUtils.getApiInterface().getAllPosts(1).enqueue(new Callback<List<Post>>() {
            @Override
            public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                if (response.isSuccessful()) {
                    // Appends to the shared list rather than assigning a new one, which keeps the
                    // adapter pointed at the data it renders.
                    portfolioList.addAll(response.body());
                    galleryAdapter.notifyDataSetChanged();
                } else {
                    showEmptyView();
                }
                hideLoader();
            }

            @Override
            public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                // showEmptyView hides the loader itself, so no separate hideLoader call is needed
                // here.
                showEmptyView();
            }
        });
    }

    @Override
    public void onItemClick(int position, View view) {
        // position comes from GalleryAdapter's click handler and indexes this same list.
        int ID = portfolioList.get(position).getID();
        // Passing false keeps this grid on the back stack, so Back returns to it.
        ActivityUtils.getInstance().invokePostDetails(this, PortfolioDetailActivity.class, ID, false);
    }
}
