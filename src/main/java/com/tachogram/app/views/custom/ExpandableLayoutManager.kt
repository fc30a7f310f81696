package com.tachogram.app.views.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical layout of expandable group lists. */
class ExpandableLayoutManager(context: Context) : LinearLayoutManager(context)
