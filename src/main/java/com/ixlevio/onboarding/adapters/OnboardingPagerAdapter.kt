/*
 * Supplies the onboarding pager's pages from a fixed list: the page count is the list size, and
 * each page is inflated, filled from the item at its position, added to the container and returned
 * as its own key.
 */
package com.ixlevio.onboarding.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.freedomcorp.R
import com.ixlevio.onboarding.model.OnboardingItem

/**
 * Shows each onboarding item as a page.
 */
class OnboardingPagerAdapter(private val items: List<OnboardingItem>) : PagerAdapter() {

    override fun getCount(): Int = items.size

    /**
     * The key instantiateItem returns is the page view itself, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false so the page is added once, by the addView below.
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_onboarding_page, container, false)
        page.findViewById<ImageView>(R.id.onboarding_image).setImageResource(items[position].imageRes)
        page.findViewById<TextView>(R.id.onboarding_title).text = items[position].title
        page.findViewById<TextView>(R.id.onboarding_description).text = items[position].description
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        // Undoes instantiateItem's addView; the key is the view, hence the cast.
        container.removeView(page as View)
    }
}
