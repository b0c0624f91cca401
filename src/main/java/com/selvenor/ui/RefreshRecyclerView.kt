/*
 * A RecyclerView subclass that adds no behavior and is built from a Context alone.
 */
package com.selvenor.ui

import android.content.Context
import android.support.v7.widget.RecyclerView

class RefreshRecyclerView(context: Context) : RecyclerView(context) {
}
