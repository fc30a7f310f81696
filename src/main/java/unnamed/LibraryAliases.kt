package unnamed

/*
 * Library names that the shrinker renamed in the first commit's files: each short or descriptive name
 * stands for the library's own type, unchanged.
 */

// Moshi (+ moshi-kotlin)
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias KotlinJsonFactory = com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

// Retrofit
typealias cO = retrofit2.http.GET
typealias qk0 = retrofit2.http.Query
typealias eg<T> = retrofit2.Call<T>

// AndroidX lifecycle
typealias Ee0<T> = androidx.lifecycle.Observer<T>

// Dagger
typealias HasAndroidInjector = dagger.android.HasAndroidInjector

// Firebase Crashlytics (stand-in in stubs/: it needs a FirebaseApp, which the app never initialises)
typealias CrashReporter = com.google.firebase.crashlytics.FirebaseCrashlytics

// OkHttp
typealias cp0 = okhttp3.RequestBody
typealias mb0 = okhttp3.MultipartBody

// AndroidX core (UI library)
typealias TextViewStyler = androidx.core.widget.TextViewCompat
typealias WindowInsetsHelper = androidx.core.view.ViewCompat
typealias WindowInsets = androidx.core.view.WindowInsetsCompat
typealias Insets = androidx.core.graphics.Insets

// kotlinx.serialization (DescriptorIterables, ElementIterator, ElementNameIterator)
typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
