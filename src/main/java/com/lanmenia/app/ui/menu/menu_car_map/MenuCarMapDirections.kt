/*
 * Builds the navigation action from the car map to the object details bottom dialog, carrying one
 * Territory argument.
 */
package com.lanmenia.app.ui.menu.menu_car_map

import android.os.Bundle
import android.os.Parcelable
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Territory
import com.sipli.R
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * Abstract, so it only holds the action class and its factory.
 */
abstract class MenuCarMapDirections {

    data class ActionHomeToObjectDetailsBottomDialogFragment(val territory: Territory) : NavDirections {
        /**
         * Id of the navigation action this direction triggers.
         */
        override val actionId: Int = R.id.action_home_to_objectDetailsBottomDialogFragment

        // Navigation arguments
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on every read of arguments. Parcelable wins when Territory implements
            // both, and a Territory that implements neither throws instead of returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(Territory::class.java)) {
                result.putParcelable("territory", this.territory as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Territory::class.java)) {
                result.putSerializable("territory", this.territory as Serializable)
            } else {
                throw UnsupportedOperationException(Territory::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    }

    companion object {
        /**
         * Callers get only the NavDirections type.
         */
        fun actionHomeToObjectDetails(territory: Territory): NavDirections =
            ActionHomeToObjectDetailsBottomDialogFragment(territory)
    }
}
