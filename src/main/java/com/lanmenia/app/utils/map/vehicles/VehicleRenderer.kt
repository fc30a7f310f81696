package com.lanmenia.app.utils.map.vehicles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.lanmenia.app.app.LoginManager
import com.lanmenia.app.ui.menu.menu_car_map.custom.ClusterIcon
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.sipli.R
import unnamed.ClusterRenderer
import androidx.core.content.ContextCompat
import unnamed.ListUtils
import unnamed.MarkerCluster
import unnamed.VehicleClusterManager
import unnamed.VehicleIconMapper

/** Vehicles as their icon on a disc of their state's colour; a group as a pie of its states with its count. */
class VehicleRenderer(context: Context, map: GoogleMap, manager: VehicleClusterManager, private val loginManager: LoginManager) :
    ClusterRenderer<Detail>(context, map, manager) {
    init {
        // The kept grouping setting: a map made after the settings were delivered still follows it.
        clusteringEnabled = loginManager.isClusteringEnabled()
    }

    override fun itemOptions(item: Detail): MarkerOptions = MarkerOptions().anchor(0.5f, 0.5f)
        .icon(MarkerIcons.disc(context, ContextCompat.getColor(context, ListUtils.getStatusColor(item.state)), VehicleIconMapper.getIcon(item.icon)))
        .title(if (loginManager.isLabelsEnabled()) item.carShortcut.ifEmpty { item.nr } else null)

    override fun clusterOptions(cluster: MarkerCluster): MarkerOptions {
        val states = cluster.getItems().map { (it as Detail).state }
        val slices = states.groupingBy { it }.eachCount().map { (state, count) ->
            ClusterIcon.ClusterSlice(count.toFloat() / states.size, ContextCompat.getColor(context, ListUtils.getStatusColor(state)))
        }
        return MarkerOptions().anchor(0.5f, 0.5f).icon(MarkerIcons.pie(context, slices, cluster.size))
    }
}

/** Marker images drawn in code. */
object MarkerIcons {
    fun disc(context: Context, color: Int, iconRes: Int): BitmapDescriptor {
        val size = context.resources.getDimensionPixelSize(R.dimen.dp_42)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
        ContextCompat.getDrawable(context, iconRes)?.mutate()?.apply {
            setTint(ContextCompat.getColor(context, R.color.white))
            setBounds(size / 4, size / 4, size * 3 / 4, size * 3 / 4)
            draw(canvas)
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun pie(context: Context, slices: List<ClusterIcon.ClusterSlice>, count: Int): BitmapDescriptor {
        val size = context.resources.getDimensionPixelSize(R.dimen.dp_42)
        val icon = ClusterIcon(context).apply {
            setData(slices)
            measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
            layout(0, 0, size, size)
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        icon.draw(canvas)
        val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.white)
            textSize = size / 3f
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        canvas.drawText(count.toString(), size / 2f, size / 2f - (text.descent() + text.ascent()) / 2, text)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
