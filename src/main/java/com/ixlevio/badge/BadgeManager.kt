package com.ixlevio.badge

import com.ixlevio.prefs.AppPrefs

/**
 * The "new" badges on features: a feature's badge shows until the user has seen it, which gives its key
 * a state (kept across sign-outs).
 */
class BadgeManager {

    fun hasBadge(key: String): Boolean = !AppPrefs.getNonDeleting().contains(key)

    fun setBadge(key: String, state: Int) {
        AppPrefs.getNonDeleting().putInt(key, state)
    }

    companion object {
        private val instance = BadgeManager()

        fun getInstance() = instance
    }
}
