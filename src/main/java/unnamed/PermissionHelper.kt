/*
 * Checks runtime permissions through ContextCompat, and the collection forms combine the single
 * checks.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app holds runtime permissions. */
object PermissionHelper {
    fun hasPermission(permission: String, context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * An empty collection counts as all granted, so hasMissingPermissions then returns false.
     */
    fun hasAllPermissions(permissions: Collection<String>, context: Context): Boolean = permissions.all { hasPermission(it, context) }

    fun hasMissingPermissions(permissions: Collection<String>, context: Context): Boolean = !hasAllPermissions(permissions, context)
}
