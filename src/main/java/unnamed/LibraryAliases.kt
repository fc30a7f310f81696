package unnamed

/*
 * Library names that the shrinker renamed in the first commit's files: each short or descriptive name
 * stands for the library's own type, unchanged.
 */

// AndroidX lifecycle
typealias Ee0<T> = androidx.lifecycle.Observer<T>

// Firebase Crashlytics (stand-in in stubs/: it needs a FirebaseApp, which the app never initialises)
typealias CrashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics

// AndroidX core (UI library)
typealias TextViewStyler = androidx.core.widget.TextViewCompat
typealias WindowInsetsHelper = androidx.core.view.ViewCompat
typealias WindowInsets = androidx.core.view.WindowInsetsCompat
typealias Insets = androidx.core.graphics.Insets

// kotlinx.serialization (DescriptorIterables, ElementIterator, ElementNameIterator)
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
