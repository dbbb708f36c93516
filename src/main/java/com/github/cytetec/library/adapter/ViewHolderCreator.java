/*
 * Makes the holder for each new row of a ListViewDataAdapter.
 */
package com.github.cytetec.library.adapter;

public interface ViewHolderCreator<T> {

    ViewHolderBase<T> createViewHolder(int position);
}
