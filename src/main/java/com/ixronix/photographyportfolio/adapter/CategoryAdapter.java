/*
 * Binds categories to text rows whose selected state mirrors each Category's flag, and reports
 * taps by adapter position to an ItemSelectedListener. The adapter only reads the flag. For the
 * highlight to move, whoever handles onItemSelect must change the flags and notify the adapter.
 */
package com.ixronix.photographyportfolio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronix.photographyportfolio.R;
import com.ixronix.photographyportfolio.api.models.category.Category;
import com.ixronix.photographyportfolio.listeners.ItemSelectedListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference rather than copied, so changes the caller makes appear after a notify
     * call.
     */
    private List<Category> mCategoryList;
    private ItemSelectedListener mItemSelectedListener;

    public CategoryAdapter(Context context, List<Category> categoryList) {
        mContext = context;
        mCategoryList = categoryList;
    }

    public void setItemSelectListener(ItemSelectedListener itemSelectedListener) {
        mItemSelectedListener = itemSelectedListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = mCategoryList.get(position);
        holder.categoryName.setText(category.getName());
        // The row's selected state comes only from the model flag, so it updates only when the row
        // is rebound after the flag changes.
        holder.categoryName.setSelected(category.isCategorySelected());
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryName;

        ViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            // getAdapterPosition is read at click time, so it stays correct after rows move. A
            // listener must be set before the first tap, because it is dereferenced here without a
            // check.
            itemView.setOnClickListener(view -> mItemSelectedListener.onItemSelect(getAdapterPosition(), view));
        }
    }
}
