/*
 * Callback for a tapped category row, given its adapter position and its view.
 */
package com.ixronix.photographyportfolio.listeners;

import android.view.View;

public interface ItemSelectedListener {
    void onItemSelect(int position, View view);
}
