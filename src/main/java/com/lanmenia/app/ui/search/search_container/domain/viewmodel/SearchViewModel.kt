/*
 * Runs a paged car search by keeping one shared CarFilterParams object and sending it through
 * CarFilterUpdaterUseCase on viewModelScope. search and setStateFilter cancel the running job,
 * write the new phrase or state into the params, clear the list, reset the limit and request
 * again. cancelRequest instead extends the limit and reloads without the loading flag. Results
 * reach onDataReceived, which publishes details and totals and pins the limit to the loaded count,
 * while failures surface as a Throwable. Declaration order matters: requestParams reads
 * stateFilter and searchPhrase, and init sends the first request.
 */
package com.lanmenia.app.ui.search.search_container.domain.viewmodel

import androidx.lifecycle.LiveData
import com.lanmenia.app.ui.menu.menu_car_map.domain.model.Detail
import com.lanmenia.app.ui.search.search_container.domain.model.FilterSortModel
import com.lanmenia.backend_api.ApiBase
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.CarFilterParams
import unnamed.CarFilterUpdaterUseCase
import unnamed.CarStatusRepository
import unnamed.EventSubject
import unnamed.emptyTotals

class SearchViewModel: BaseViewModel() {

    private var job:Job? = null

    companion object;

    private var stateFilter = 0

    private val dataUpdater = CarFilterUpdaterUseCase(CarStatusRepository(ApiBase()))

    /**
     * Seeded with an empty list because updateLimit reads this value with !! and can run before
     * any response arrives.
     */
    private val detailsData = EventSubject<List<Detail>>(arrayListOf())
    val detailsLiveData:LiveData<List<Detail>> = detailsData

    private val loadingData = EventSubject(false)
    val loadingLiveData:LiveData<Boolean> = loadingData

    private val totalsData = EventSubject(emptyTotals())
    val totalsLiveData = totalsData

    private val errorData = EventSubject<Throwable>()
    val errorLiveData:LiveData<Throwable> = errorData

    private var searchPhrase = ""

    /**
     * Later calls mutate this one object in place rather than rebuilding it.
     */
    private val requestParams = createRequestParams()

    /**
     * The first request uses state 0, which maps to null, and an empty phrase.
     */
    init { sendRequest() }

    private fun handleFilterSortError(message:String){
        loadingData.postValue(false)
        errorData.postValue(Throwable(message))
    }

    private fun createRequestParams() : CarFilterParams{
        val params = CarFilterParams()
        params.sortBy = "car_number"
        params.limit = 20
        params.state = stateToName(stateFilter)
        params.searchPhrase = searchPhrase

        return params
    }

    /**
     * Reloads one page beyond the current list size without toggling the loading flag.
     */
    fun cancelRequest(){
        job?.cancel()
        updateLimit()
        sendRequest(false)
    }

    private fun onDataReceived(model: FilterSortModel){
        loadingData.postValue(false)
        // Assigned directly, unlike the posted values, so updateLimit(true) below reads the new
        // list size.
        detailsData.value = model.detailList
        totalsData.postValue(model.listOfTotals)
        updateLimit(true)
    }

    fun search(phrase:String){
        job?.cancel()
        searchPhrase = phrase

        applySearchPhrase()
        // Clearing first makes the following updateLimit fall back to a limit of 20.
        clearDetails()
        updateLimit()
        sendRequest()
    }

    private fun clearDetails(){
        detailsData.value = arrayListOf()
    }

    fun sendRequest(showLoading:Boolean = true){
        if(showLoading) {
            loadingData.postValue(true)
        }
        // The job is stored so the next search, filter change or cancelRequest can cancel it.
        job = viewModelScope.launch {
            dataUpdater.invoke(
                CarFilterUpdaterUseCase.Params(requestParams),
                30000L
            ) {
                // The cast assumes success always carries a FilterSortModel, and the error branch
                // receives a message String.
                it.fold({ model -> onDataReceived(model as FilterSortModel) },::handleFilterSortError)
            }
        }
    }

    fun setStateFilter(state:Int){
        job?.cancel()
        stateFilter = state

        applyStateFilter()
        clearDetails()
        updateLimit()
        sendRequest()
    }

    // After a reset the limit matches the loaded count; otherwise it grows by one page of 20.
    fun updateLimit(reset:Boolean = false){
        val params = requestParams
        // Example: with 35 items loaded, a reset gives 35 and no reset gives 55, while an empty
        // list gives 20 either way.
        if(reset && detailsLiveData.value!!.size > 0)
            params.limit = detailsLiveData.value!!.size
        else if(detailsLiveData.value!!.size > 0)
            params.limit = detailsLiveData.value!!.size + 20
        else
            params.limit = 20
    }

    private fun applySearchPhrase(){
        requestParams.searchPhrase = searchPhrase
    }

    private fun applyStateFilter(){
        requestParams.state = stateToName(stateFilter)
    }

    /**
     * Only the single values 1, 2, 4 and 8 have names, so 0 or a sum such as 3 yields null.
     */
    private fun stateToName(state:Int) =
        when(state){
            1 -> "driving"
            2 -> "standing"
            4 -> "ignition"
            8 -> "nodata"
            else -> null
        }
}
