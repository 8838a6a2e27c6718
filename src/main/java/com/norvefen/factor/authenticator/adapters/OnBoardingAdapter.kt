/*
 * Feeds a ViewPager four onboarding pages, each with an image, a heading and a subheading. All
 * three values for a page come from parallel resource arrays read at the same position.
 * instantiateItem inflates a page, adds it to the container and returns the page view as its key.
 * destroyItem removes that same view again.
 */
package com.norvefen.factor.authenticator.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.norvefen.factor.authenticator.R

class OnBoardingAdapter(var context: Context) : PagerAdapter() {
    var layoutInflater: LayoutInflater? = null
    var images = intArrayOf(
        R.drawable.intro_1,
        R.drawable.intro_2,
        R.drawable.intro_3,
        R.drawable.intro_4
    )
    /**
     * getCount uses this array's size, so images and subHeadingText must be at least as long, or
     * instantiateItem indexes past their end.
     */
    var headingText = intArrayOf(
        R.string.intro_1_heading,
        R.string.intro_2_heading,
        R.string.intro_3_heading,
        R.string.intro_4_heading
    )
    var subHeadingText = intArrayOf(
        R.string.intro_1,
        R.string.intro_2,
        R.string.intro_3,
        R.string.intro_4
    )

    override fun getCount(): Int {
        return headingText.size
    }

    /**
     * The key returned by instantiateItem is the page view itself, so a page matches its key by
     * identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as ConstraintLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added by hand further down, because
        // PagerAdapter expects instantiateItem to add the page to the container itself.
        val view = layoutInflater!!.inflate(R.layout.itemview_onboarding, container, false)

        val sliderImageView = view.findViewById<ImageView>(R.id.helpingImage)
        val sliderHeading = view.findViewById<TextView>(R.id.topText)
        val sliderSubHeading = view.findViewById<TextView>(R.id.botttomText)

        // An OutOfMemoryError while loading the image is only logged, so the page still shows its
        // heading and subheading without the picture.
        try {
            Glide.with(context).load(images[position]).into(sliderImageView)
        } catch (e: OutOfMemoryError) {
            Log.e("TAG", "instantiateItem: $e")
        }
        sliderHeading.setText(headingText[position])
        sliderSubHeading.setText(subHeadingText[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Casts the key to ConstraintLayout in the same way as isViewFromObject, so both depend on
        // the page's root view being of that type.
        container.removeView(`object` as ConstraintLayout)
    }
}
