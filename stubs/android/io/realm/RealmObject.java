// Stand-in for Realm's RealmObject (its native library can't load on the JVM): the base class of the app's models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
