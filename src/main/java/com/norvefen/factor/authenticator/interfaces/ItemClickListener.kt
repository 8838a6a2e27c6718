/*
 * Callbacks for item clicks, long clicks and hide actions, each given the item's position.
 */
package com.norvefen.factor.authenticator.interfaces

interface ItemClickListener {
    fun onItemLongClick(position: Int)
    fun onItemClick(position: Int)
    fun onItemHide(position: Int)
}
