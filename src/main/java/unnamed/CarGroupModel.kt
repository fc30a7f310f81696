package unnamed

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A car group kept on the device: active = the user shows it in the app, enabled = it shows on the live map. */
open class CarGroupModel : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var name: String? = null
    var active: Boolean = true
    var enabled: Boolean = true
    var carCount: Int = 0
}
