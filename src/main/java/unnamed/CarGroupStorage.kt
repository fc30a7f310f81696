package unnamed

import io.realm.Realm

/** Which car groups the live map shows, kept on the device with the groups (CarGroupModel). */
object CarGroupStorage {
    fun setGroupEnabled(enabled: Boolean, id: String) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.where(CarGroupModel::class.java).equalTo("id", id).findFirst()?.enabled = enabled
        realm.commitTransaction()
        realm.close()
    }
}
