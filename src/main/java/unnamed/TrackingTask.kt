package unnamed

import javax.inject.Inject

/** The car tracking task; its worker gets the car event analytics from the object graph. */
class TrackingTask {
    class Worker {
        @Inject lateinit var carEventAnalytics: CarEventAnalytics
    }
}
