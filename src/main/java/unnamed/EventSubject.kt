package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that screens and view models publish their state through. */
open class EventSubject<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)

    /** Sets [value] on the main thread from any thread; unlike postValue, every value posted is delivered, in order. */
    fun post(value: T?) {
        mainHandler.post { setValue(value) }
    }

    private companion object {
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    }
}
