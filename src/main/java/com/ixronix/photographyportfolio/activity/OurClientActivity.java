/*
 * Shows the posts of category 8, which MainActivity removes from its strip, as a one-column list.
 * Tapping an entry opens PortfolioDetailActivity with that post's ID. initVariable must run before
 * initView, because the adapter is built around clientList. loadClientList later refills that same
 * list in place and then notifies the adapter.
 */
package com.ixronix.photographyportfolio.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.adapter.ClientAdapter;
import com.ixronix.photographyportfolio.api.http.ApiUtils;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;
import com.ixronix.photographyportfolio.listeners.ListItemClickListener;
import com.ixronix.photographyportfolio.utility.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OurClientActivity extends BaseActivity implements ListItemClickListener {

    private RecyclerView mRecyclerView;
    private ClientAdapter mClientAdapter;
    private List<Post> clientList;
    LinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
        initView();
        initListener();
        initFunctionallty();
        loadClientList();
    }

    public void initView() {
        setContentView(R.layout.activity_client);
        initToolbar();
        enableBackButton();
        initLoader();
        mRecyclerView = findViewById(R.id.rv_client);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mClientAdapter = new ClientAdapter(clientList, this);
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // view's own dimensions, so it can skip a full relayout.
        mRecyclerView.setHasFixedSize(true);
        // This replaces the LinearLayoutManager set above, so the list is actually laid out by a
        // one-column staggered grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mClientAdapter);
        mClientAdapter.setItemClickListener(this);
    }

    public void initFunctionallty() {

    }

    @Override
    public void initVariable() {
        clientList = new ArrayList<>();
    }

    public void initListener() {

    }

    /**
     * Requests page 1 of the posts in category 8, with the loader shown until a response arrives.
     */
    public void loadClientList() {
        showLoader();
        ApiUtils
                .getApiInterface()
                .getPostsByCategory(1, 8)
                .enqueue(new Callback<List<Post>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Post>> call, @NonNull Response<List<Post>> response) {
                        if (response.isSuccessful()) {
                            // The list is cleared in place because the adapter holds this
                            // instance; a new list would never be seen by it.
                            if (!clientList.isEmpty()) {
                                clientList.clear();
                            }
                            clientList.addAll(response.body());
                            if (clientList.size() > 0) {
                                mClientAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An unsuccessful response shows the empty view, and the loader is
                            // still hidden afterwards.
                            showEmptyView();
                        }
                        hideLoader();
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Post>> call, @NonNull Throwable t) {
                        showEmptyView();
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes clientList, which is the list the adapter displays.
        int ID = clientList.get(position).getID();
        ActivityUtils.getInstance().invokePostDetails(this, PortfolioDetailActivity.class, ID, false);
    }
}
