// Stand-in for Realm's RealmModel (its native library can't load on the JVM): the marker of classes the store keeps.
package io.realm;

public interface RealmModel {
}
