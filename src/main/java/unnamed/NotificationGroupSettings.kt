package unnamed

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A notification group's settings kept on the device (Realm). */
open class NotificationGroupSettings : RealmObject() {
    @PrimaryKey
    var groupId: String = ""
    var emailEnabled: Boolean = false
}
