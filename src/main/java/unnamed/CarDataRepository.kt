package unnamed

/** The fleet's cars, from the server. */
class CarDataRepository(private val carService: CarService) {
    suspend fun fetchAllCars() = carService.getAllCars()
}
