/*
 * Callback for a tapped post cell, given its adapter position and its view.
 */
package com.ixronix.photographyportfolio.listeners;

import android.view.View;

public interface ListItemClickListener {
    void onItemClick(int position, View view);
}
