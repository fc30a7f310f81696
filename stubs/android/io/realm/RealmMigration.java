// Stand-in for Realm's RealmMigration (its native library can't load on the JVM): the schema upgrade step of a configuration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
