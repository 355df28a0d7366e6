/*
 * Shows a list of posts as item_gallery rows, each with the post title rendered from HTML and its
 * featured image loaded through Picasso. A tap on a row sends its position and view to the
 * listener given to setItemClickListener, which must be set before any row is tapped.
 */
package com.ixronix.photographyportfolio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.api.models.posts.post.Post;
import com.ixronix.photographyportfolio.listeners.ListItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    private List<Post> mPostList;
    private ListItemClickListener mItemClickListener;

    public GalleryAdapter(Context context, List<Post> postList) {
        mContext = context;
        mPostList = postList;
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Post post = mPostList.get(position);
        // Html.fromHtml renders tags and entities in the title as styled text instead of raw
        // markup.
        holder.postTitle.setText(Html.fromHtml(post.getTitle()));
        // Picasso loads the image in the background, and a recycled holder's new request takes
        // over its image view.
        Picasso.get().load(post.getFeaturedImageUrl()).into(holder.postImage);
    }

    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView postImage;
        TextView postTitle;

        ViewHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.postImage);
            postTitle = itemView.findViewById(R.id.postTitle);
            // The position is read when the click happens, so it matches the row's current place
            // and can be NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener(view -> mItemClickListener.onItemClick(getAdapterPosition(), view));
        }
    }
}
