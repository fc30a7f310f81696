/*
 * Holds the result of a save-territory request: Gson fills a status string and a nested Territory.
 * The same object can travel in a Parcel. writeToParcel writes status then territory, and
 * createFromParcel must read them back in exactly that order.
 */
package com.lanmenia.app.ui.add_teritory.fragments.save.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.lanmenia.app.network.api.model.RetrofitError
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class SaveTerritoryResponse : RetrofitError(), Parcelable {
  @SerializedName("status")
  @Expose
  private var status: String = ""
  @SerializedName("territory")
  @Expose
  private var territory: Territory = Territory()
  override fun describeContents(): Int = 0
  fun getStatus(): String = status
  fun getTerritory(): Territory = territory
  fun setStatus(status: String) {
    this.status = status
  }
  fun setTerritory(territory: Territory) {
    this.territory = territory
  }
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeValue(status)
    // writeValue stores the Territory as a Parcelable, so reading it back needs a class loader
    // that can find Territory.
    dest.writeValue(territory)
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SaveTerritoryResponse> =
      object : Parcelable.Creator<SaveTerritoryResponse> {
        override fun createFromParcel(`in`: Parcel): SaveTerritoryResponse {
          val response: SaveTerritoryResponse = SaveTerritoryResponse()
          (`in`.readValue(String::class.java.classLoader) as String).let{response.setStatus(it)}
          (`in`.readValue(Territory::class.java.classLoader) as Territory).let {response.setTerritory(it)}
          return response
        }

        override fun newArray(size: Int): Array<SaveTerritoryResponse?> {
          // An array of the requested size with every slot null.
          return arrayOfNulls(size)
        }
      }
  }
}
