/*
 * Lists beacons in a RecyclerView and reports a tapped row to the listener. The adapter works on
 * the mutable list it is given, so setItems also changes the caller's list.
 */
package com.lanmenia.app.ui.beacons_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.app.App
import com.lanmenia.app.utils.DateUtil
import com.lanmenia.backend_api.generated.bletags.struct.TagLiveLocation
import unnamed.RowBeaconBinding

/** The beacon search's rows: name and last scan time; a tap picks the beacon. */
class BeaconsAdapter(private val items: MutableList<TagLiveLocation>, private val listener: BeaconSelectionListener) :
    RecyclerView.Adapter<BeaconsAdapter.Holder>() {

    interface BeaconSelectionListener {
        fun onBeaconSelected(beacon: TagLiveLocation)
    }

    class Holder(val binding: RowBeaconBinding) : RecyclerView.ViewHolder(binding.root)

    fun setItems(list: List<TagLiveLocation>) {
        items.clear()
        items.addAll(list)
        /**
         * Redraws every row, since the whole list is replaced.
         */
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(RowBeaconBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val beacon = items[position]
        // Falls back to the beacon's id when it has no name.
        holder.binding.nameText.text = beacon.name ?: beacon.id.toString()
        // Formats the last scan in the account's time zone; shows "" when the beacon has no scan
        // time.
        holder.binding.lastScanText.text = beacon.lastScannedTime?.gmt
            ?.let { DateUtil.format(it, holder.itemView.context, App.getInstance().loginManager.getTimeZone()) } ?: ""
        // Set on each bind, so the click reports the beacon now bound to this row.
        holder.itemView.setOnClickListener { listener.onBeaconSelected(beacon) }
    }
}
