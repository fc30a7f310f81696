package unnamed

import androidx.lifecycle.MutableLiveData

/** A MutableLiveData that screens and view models publish their state through. */
open class EventSubject<T> : MutableLiveData<T> {
    constructor() : super()
    constructor(initial: T) : super(initial)
}
