/*
 * Gson model for a post with embedded media. Its getters unwrap the nested "rendered" strings and
 * the first featured-media entry, and leave title and content as HTML for callers to render.
 */
package com.ixronix.photographyportfolio.api.models.posts.post;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Post {

    @SerializedName("id")
    private Integer ID;
    private Rendered title;
    private Rendered content;
    @SerializedName("_embedded")
    private Embedded embedded;

    public Integer getID() {
        return ID;
    }

    public String getTitle() {
        return title.rendered;
    }

    public String getContent() {
        return content.rendered;
    }

    public String getFeaturedImageUrl() {
        // Depends on the _embed query for the _embedded block, and uses only the first
        // featured-media entry's source URL.
        return embedded.featuredMedia.get(0).sourceUrl;
    }

    private static class Rendered {
        String rendered;
    }

    private static class Embedded {
        @SerializedName("wp:featuredmedia")
        List<Media> featuredMedia;
    }

    private static class Media {
        @SerializedName("source_url")
        String sourceUrl;
    }
}
