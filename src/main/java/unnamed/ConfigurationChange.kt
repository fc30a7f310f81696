/*
 * Holds an enabled flag and, when built with the two-argument constructor, a Configuration; with
 * the one-argument form newConfig stays null.
 */
package unnamed

import android.content.res.Configuration

class ConfigurationChange(val isEnabled: Boolean) {
    var newConfig: Configuration? = null

    constructor(isEnabled: Boolean, newConfig: Configuration) : this(isEnabled) {
        this.newConfig = newConfig
    }
}
