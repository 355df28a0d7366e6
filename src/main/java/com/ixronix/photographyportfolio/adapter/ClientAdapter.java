/*
 * A GalleryAdapter under another name: it only reverses the constructor's argument order, taking
 * the list first and then the context.
 */
package com.ixronix.photographyportfolio.adapter;

import android.content.Context;

import com.ixronix.photographyportfolio.api.models.posts.post.Post;

import java.util.List;

public class ClientAdapter extends GalleryAdapter {

    public ClientAdapter(List<Post> clientList, Context context) {
        super(context, clientList);
    }
}
