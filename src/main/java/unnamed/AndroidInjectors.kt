package unnamed

import dagger.android.AndroidInjector

/*
 * dagger-android's per-screen graphs that DaggerAppComponent's dispatching injectors serve: the app's for
 * CarDetailActivity and MenuFragmentActivity, the main screen's for its two map sheets. Each injects its screen.
 */

interface MenuFragmentSubcomponent : AndroidInjector<Any> {
    interface Builder : AndroidInjector.Factory<Any>
}

interface CarDetailSubcomponent : AndroidInjector<Any> {
    interface Builder : AndroidInjector.Factory<Any>
}

interface VehicleInfoSubcomponent : AndroidInjector<Any> {
    interface Builder : AndroidInjector.Factory<Any>
}

interface NearbyVehicleListSubcomponent : AndroidInjector<Any> {
    interface Builder : AndroidInjector.Factory<Any>
}
