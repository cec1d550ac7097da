/*
 * Event posted on EventBus that carries a message string, which may be null.
 */
package com.ixlevio.landing.updater

class UpdateMessageEvent(val message: String?)
