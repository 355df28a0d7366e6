/*
 * Shows the posts of category 23, which MainActivity keeps out of its category strip, in a
 * one-column list. Tapping an entry opens PortfolioDetailActivity with that post's ID. onCreate
 * calls initVarible before initView, because the adapter is created around serviceList.
 * loadServiceList then refills that same list and notifies the adapter.
 */
package com.ixronix.photographyportfolio.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.adapter.ServiceAdapter;
import com.ixronix.photographyportfolio.api.http.ApiUtils;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;
import com.ixronix.photographyportfolio.listeners.ListItemClickListener;
import com.ixronix.photographyportfolio.utility.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OurServiceActivity extends BaseActivity implements ListItemClickListener {

    RecyclerView rvService;
    LinearLayoutManager mLayoutManager;
    ServiceAdapter serviceAdapter;
    private List<Post> serviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVarible();
        initView();
        initListhener();
        initFunctionality();
        loadServiceList();
    }

    public void initView() {
        setContentView(R.layout.activity_our_service);
        initToolbar();
        enableBackButton();
        initLoader();
        rvService = findViewById(R.id.rvservice);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvService.setLayoutManager(mLayoutManager);

        // The adapter keeps serviceList, so the list must be created before this line and never
        // reassigned afterwards.
        serviceAdapter = new ServiceAdapter(this,serviceList);

        // Fixed size lets RecyclerView skip resizing itself when the adapter's contents change.
        rvService.setHasFixedSize(true);
        // This replaces the LinearLayoutManager set above; the last layout manager set is the one
        // that lays out the list.
        rvService.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvService.setAdapter(serviceAdapter);
        serviceAdapter.setItemClickListener(this);
    }

    public void initFunctionality() {

    }

    public void initVarible() {
        serviceList = new ArrayList<>();
    }

    public void initListhener() {

    }

    /**
     * Requests page 1 of the posts in category 23 and shows the loader until a response arrives.
     */
    public void loadServiceList() {
        showLoader();
        ApiUtils
                .getApiInterface()
                .getPostsByCategory(1, 23)
                .enqueue(new Callback<List<Post>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                        if (response.isSuccessful()) {
                            // The list is emptied in place so that a reload replaces the entries
                            // instead of adding to them.
                            if (!serviceList.isEmpty()) {
                                serviceList.clear();
                            }
                            serviceList.addAll(response.body());
                            if (serviceList.size() > 0) {
                                serviceAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any unsuccessful response shows the empty view, and hideLoader below
                            // still runs.
                            showEmptyView();
                        }
                        hideLoader();
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                        // A network or parsing failure also shows the empty view and prints the
                        // stack trace.
                        showEmptyView();
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes serviceList, the list the adapter displays, and the post's ID opens the
        // detail screen.
        int ID = serviceList.get(position).getID();
        ActivityUtils.getInstance().invokePostDetails(this, PortfolioDetailActivity.class, ID, false);
    }
}
