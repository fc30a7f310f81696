// Stand-in for Realm's DynamicRealm (its native library can't load on the JVM): what a RealmMigration is handed; an in-memory store has no old file to migrate.
package io.realm;

public final class DynamicRealm {
    private DynamicRealm() {
    }
}
