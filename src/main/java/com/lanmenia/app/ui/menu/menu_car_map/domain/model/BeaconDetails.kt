/*
 * Wraps a tag live-location record as a map cluster item that takes its position from the record's
 * location center. Two items count as equal whenever their tag ids match, whatever else differs.
 */
package com.lanmenia.app.ui.menu.menu_car_map.domain.model

import com.google.android.gms.maps.model.LatLng
import com.lanmenia.backend_api.generated.bletags.struct.TagLiveLocation
import unnamed.MapClusterItem

class BeaconDetails(val beacon: TagLiveLocation) : MapClusterItem
{
	override val position: LatLng
		get()
		{
			val center = beacon.location?.center
			if (center != null)
			{
				return LatLng(center.lat.toFloat().toDouble(), center.lng.toFloat().toDouble())
			}
			// A record without a location center is placed at 0,0.
			return LatLng(0.0, 0.0)
		}
	override val title: String?
		get() = null
	override val snippet: String?
		get() = null
	override val zIndex: Float?
		get() = null
	
	override fun equals(other: Any?): Boolean
	{
		return (other is BeaconDetails) && (other.beacon.id == beacon.id)
	}
	
	override fun hashCode(): Int
	{
		return beacon.id.hashCode()
	}
}
