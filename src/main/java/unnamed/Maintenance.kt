/*
 * Fetches the maintenance services list and shows it as rows. A Retrofit interface fetches the
 * services, and LoadServicesUseCase wraps the result for a RequestExecutor. ServiceItem rows show
 * each service with its title coloured by status and the search phrase in bold. highlight finds
 * matches in SearchText's normalized form of the title and bolds the same positions in the
 * original text.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model.Service
import com.lanmenia.app.ui.maintenance.maintenance_container.fragments.services.model.ServicesResponse
import com.sipli.R
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's maintenance calls. */
interface MaintenanceService {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null filter sends no filter
     * at all.
     */
    @GET("api/app/maintenance/services.json")
    fun getServices(@Query("key") key: String, @Query("filter") filter: String?, @Query("user_id") userId: String): Call<ServicesResponse>
}

/** What a maintenance list screen does for its view model. */
interface MaintenanceView {
    fun onServiceSelected(id: String, isDone: Boolean)
    fun getDimension(@DimenRes id: Int): Int
}

/** A request's result, whatever its type. */
class ResponseWrapper {
    class Success(private val result: Any) {
        fun result(): Any = result
    }
}

/** Loads the services (planned and done maintenance) of the user's cars. */
class LoadServicesUseCase(private val service: MaintenanceService) : RequestExecutor<LoadServicesUseCase.RequestValues, ResponseWrapper.Success>() {
    class RequestValues(val apiKey: String, val filter: String?, val userId: String) : RequestExecutor.RequestValues

    override fun execute(values: RequestValues) =
        ResponseWrapper.Success(service.getServices(values.apiKey, values.filter, values.userId).body())
}

/** A service row: its title with the searched phrase in bold, the car number and the due date. */
class ServiceItem(private val service: Service, private val searchPhrase: String) :
    BaseListItem(R.layout.row_maintenance_service, (service.id ?: -1).toString()) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.service_title)
        val car: TextView = view.findViewById(R.id.service_car)
        val date: TextView = view.findViewById(R.id.service_date)
    }

    /**
     * A click reports the id that update stored in the row's tag; a service with no id reports
     * "-1".
     */
    override fun getViewHolder(inflater: LayoutInflater, parent: ViewGroup, onItemClickListener: ItemIdClickListener): RecyclerView.ViewHolder =
        Holder(inflater.inflate(layoutId, parent, false)).also { h -> h.itemView.setOnClickListener { onItemClickListener.onItemClick(it.tag as String) } }

    /**
     * The search phrase is part of the content, so a new phrase redraws the rows to move the bold.
     */
    override fun stringRepresentation() = "${service.title}${service.carNumber}${service.status}${service.isDone}$searchPhrase"

    override fun update(holder: RecyclerView.ViewHolder) {
        holder as Holder
        holder.itemView.tag = getItemId()
        holder.title.text = highlight(service.title ?: "", searchPhrase)
        holder.car.text = service.carNumber
        holder.date.text = service.reminders?.date?.value
        holder.title.setTextColor(holder.itemView.context.getColor(statusColor(service)))
    }

    /**
     * Done or status 3 wins over the other statuses: status 2 with isDone 1 is gray, not overdue.
     * A status outside 1 to 3 uses the generic colour.
     */
    private fun statusColor(service: Service) = when {
        service.isDone == 1 || service.status == 3 -> R.color.text_gray
        service.status == 2 -> R.color.maintenance_status_overdue
        service.status == 1 -> R.color.maintenance_status_pending
        else -> R.color.text_generic
    }
}

/** [text] with each occurrence of [phrase] (matched as SearchText does) in bold. */
fun highlight(text: String, phrase: String): CharSequence {
    val spannable = SpannableString(text)
    // Without this return, indexOf of an empty phrase would find the same index each time and the
    // loop would never end.
    if (phrase.isEmpty()) return spannable
    val normalized = SearchText.normalize(text)
    // The phrase itself is not normalized, so callers pass it already in normalized form.
    // Positions carry over to text only while normalize keeps the length.
    var start = normalized.indexOf(phrase)
    // The bound keeps every span inside the original text even if the normalized form is longer.
    while (start >= 0 && start + phrase.length <= text.length) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The search resumes after the match, so overlapping matches are not bolded twice: "aa" in
        // a normalized "aaa" bolds only the first two characters.
        start = normalized.indexOf(phrase, start + phrase.length)
    }
    return spannable
}

/** What the repairs list screen does for its view model. */
interface RepairsViewModelInterface
