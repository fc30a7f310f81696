package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent

/*
 * R8's short names for the data-binding runtime in the app's mapper (com.lanmenia.app.DataBinderMapperImpl):
 * As = DataBinderMapper (a = collectDependencies, b/c = getDataBinder), Bs = DataBindingComponent,
 * KR0 = ViewDataBinding (the base of the app's bindings).
 */
abstract class As : DataBinderMapper() {
    abstract fun a(): List<androidx.databinding.DataBinderMapper>
    abstract fun b(component: Bs?, view: View, layoutId: Int): KR0?
    abstract fun c(component: Bs?, views: Array<View>?, layoutId: Int): KR0?

    override fun collectDependencies() = a()
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int) = b(component as Bs?, view, layoutId)
    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int) =
        c(component as Bs?, views, layoutId)
}

interface Bs : DataBindingComponent

abstract class KR0(component: Any?, root: View) : ViewDataBinding(component, root)
