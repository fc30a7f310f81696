package unnamed

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** An alert set up by the user, as the alerts list keeps it. */
open class NotificationRealm : RealmObject() {
    @PrimaryKey var id: String = ""
    var typeId: String = ""
    var groupname: String = ""
    var alertType: String = ""
    var modified: String? = null
}

/** A driver known to the app. */
open class AlertRealm : RealmObject() {
    @PrimaryKey var id: String = ""
    var name: String? = null
    var surname: String? = null
}

/** A territory (object) group. */
open class DeviceRealm : RealmObject() {
    @PrimaryKey var id: String = ""
    var groupName: String? = null
}

/** A vehicle group and whether its vehicles are shown; level 1 groups are parents of level 2 ones. */
open class CarGroupModel : RealmObject() {
    @PrimaryKey var id: String? = null
    var name: String? = null
    var active: Boolean = true
    /** Shown on the live map. */
    var enabled: Boolean = true
    var level: Int = 1
    var parentId: String? = null
    var carCount: Int = 0
}

/** The signed-in user. */
open class UserRealm : RealmObject() {
    @PrimaryKey var id: String = ""
}

/** The app's stored configuration; cleared on logout. */
open class ConfigRealm : RealmObject() {
    @PrimaryKey var id: String = ""
}
