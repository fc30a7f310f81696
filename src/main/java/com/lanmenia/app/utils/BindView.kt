package com.lanmenia.app.utils

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The holder's view with [id], looked up on first read and kept (kotterknife style). */
fun <V : View> RecyclerView.ViewHolder.bindView(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    object : ReadOnlyProperty<RecyclerView.ViewHolder, V> {
        private var view: V? = null

        override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): V =
            view ?: thisRef.itemView.findViewById<V>(id)?.also { view = it }
                ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }
