/*
 * Retrofit declarations for a WordPress-style REST API, relative to the base URL set in ApiUtils.
 * The three post endpoints add _embed, so each Post arrives with the embedded featured media that
 * Post.getFeaturedImageUrl reads.
 */
package com.ixronix.photographyportfolio.api.http;

import com.ixronix.photographyportfolio.api.models.category.Category;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("categories")
    Call<List<Category>> getAllCategories(@Query("per_page") int perPage);

    @GET("posts?_embed")
    Call<List<Post>> getPostsByCategory(@Query("page") int page, @Query("categories") int category);

    @GET("posts?_embed")
    Call<List<Post>> getAllPosts(@Query("page") int page);

    @GET("posts/{id}?_embed")
    Call<Post> getPostDetails(@Path("id") int id);
}
