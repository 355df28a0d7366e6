/*
 * Behaves exactly like GalleryAdapter and takes the same constructor argument order; it adds no
 * members of its own.
 */
package com.ixronix.photographyportfolio.adapter;

import android.content.Context;

import com.ixronix.photographyportfolio.api.models.posts.post.Post;

import java.util.List;

public class ServiceAdapter extends GalleryAdapter {

    public ServiceAdapter(Context context, List<Post> serviceList) {
        super(context, serviceList);
    }
}
