/*
 * Models a territory as just an id and a name. Gson maps both from JSON, and the object can pass
 * through a Parcel. writeToParcel writes id and then name, and createFromParcel reads them back in
 * that order.
 */
package com.lanmenia.app.ui.add_teritory.fragments.save.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

class Territory : Parcelable {
  @SerializedName("id")
  @Expose
  private var id: String = ""
  @SerializedName("name")
  @Expose
  private var name: String = ""
  /**
   * Returns 0 because no field is a file descriptor.
   */
  override fun describeContents(): Int = 0
  fun getId(): String = id
  fun getName(): String = name
  fun setId(id: String) {
    this.id = id
  }
  fun setName(name: String) {
    this.name = name
  }
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeValue(id)
    dest.writeValue(name)
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Territory> = object : Parcelable.Creator<Territory> {
      override fun createFromParcel(`in`: Parcel): Territory {
        val territory: Territory = Territory()
        (`in`.readValue(String::class.java.classLoader) as String).let{territory.setId(it)}
        (`in`.readValue(String::class.java.classLoader) as String).let{territory.setName(it)}
        return territory
      }

      // An array of the requested size with every slot null.
      override fun newArray(size: Int): Array<Territory?> {
        return arrayOfNulls(size)
      }
    }
  }

}
