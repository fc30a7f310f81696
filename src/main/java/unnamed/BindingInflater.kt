package unnamed

/** Data binding's inflate/setContentView, under the name the shrinker left. */
typealias BindingInflater = androidx.databinding.DataBindingUtil
