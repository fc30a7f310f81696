package unnamed

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * Base of the bindings written by hand in the shape the data binding compiler generates: views are found by
 * id, included layouts are bound through the mappers, and no layout binds expressions, so there is nothing to
 * execute.
 */
abstract class ViewDataBinding(component: Any?, root: View) : androidx.databinding.ViewDataBinding(component, root, 0) {
    init {
        root.tag = null
        setRootTag(root)
    }

    /** The binding of the layout included under [id]. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : androidx.databinding.ViewDataBinding> include(@IdRes id: Int, @LayoutRes layoutId: Int): T =
        bind(mBindingComponent, root.findViewById(id), layoutId) as T

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
