/*
 * A simple row tile whose look is set from XML attributes when it is created: an optional top
 * border, a taller title style, and a grey background. Attributes that are absent leave the
 * inflated layout's defaults in place; setText changes the title afterwards.
 */
package com.lanmenia.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import unnamed.R
import androidx.core.widget.TextViewCompat
import unnamed.TileSimpleBinding

open class Tile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context, attrs, defStyleAttr) {

    var binding: TileSimpleBinding

    init {
        binding = TileSimpleBinding.inflate(LayoutInflater.from(context), this, true)
        // Views built in code pass null attrs, so all of the styling below is skipped for them.
        attrs?.let {
            val arr = context.obtainStyledAttributes(attrs, R.styleable.Tile, 0, 0)
            if (arr.hasValue(R.styleable.Tile_tile_border_top)) {
                binding.topBorder.visibility = if (
                    arr.getBoolean(R.styleable.Tile_tile_border_top, false)
                ) VISIBLE else GONE
            }

            if (arr.hasValue(R.styleable.Tile_is_title) && arr.getBoolean(R.styleable.Tile_is_title, false)) {
                // Title mode replaces the root's layout params wholesale, with full parent width
                // and the tile_height_title dimension as height.
                val layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.tile_height_title)
                )
                binding.root.layoutParams = layoutParams
                TextViewCompat.setTextAppearance(binding.title, R.style.Text_Big_Grey)
            }

            if (arr.hasValue(R.styleable.Tile_tile_grey_background)) {
                if (arr.getBoolean(R.styleable.Tile_tile_grey_background, false)) {
                    binding.root.setBackgroundColor(
                        context.resources.getColor(R.color.icon_background, null)
                    )
                }
            }
            // Returns the TypedArray for reuse; it must come after the last read from arr.
            arr.recycle()
        }
    }

    fun setText(s: String) {
        binding.title.text = s
    }


}
