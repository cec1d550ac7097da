package com.ixlevio.onboarding.model

/**
 * One page of the onboarding intro: a title, a formatted description and a picture.
 */
class OnboardingItem(val title: String, val description: CharSequence, val imageRes: Int, val type: Type) {

    enum class Type { GPS, FASTAGS, INSURANCE, SAVINGS }
}
