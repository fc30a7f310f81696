package unnamed

import io.realm.DynamicRealm
import io.realm.RealmMigration

/** Moves a stored Realm from an older schema version to the current one; the in-memory store never has an older one. */
class DatabaseMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) = Unit
}
