package unnamed

/* The main screen's library names that the shrinker renamed: each stands for the library's own type, unchanged. */
typealias Te0 = androidx.activity.OnBackPressedCallback
typealias FR0 = androidx.core.view.ViewCompat
typealias pU0 = androidx.core.view.WindowInsetsCompat
typealias Vb0 = androidx.navigation.NavDirections

typealias Observer<T> = androidx.lifecycle.Observer<T>
typealias LiveDataObserver<T> = androidx.lifecycle.Observer<T>
