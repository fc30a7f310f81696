package unnamed

/** An update of the fleet's car data waiting to be applied (CarDataUpdaterLiveData keeps one, unused). */
class CarDataUpdate
