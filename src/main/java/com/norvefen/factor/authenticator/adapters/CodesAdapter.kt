/*
 * Shows a list of stored two-factor accounts in a RecyclerView with one of two row layouts, each
 * with an issuer, an optional user name, an initial badge, the formatted code and a countdown. The
 * row layout comes from the "listStyle" preference, which getItemViewType reads again on every
 * call, so all rows share one layout at any moment. onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it from the User at that position. Taps and long presses are
 * passed to the ItemClickListener by position. submitList swaps the backing list and redraws every
 * row.
 */
package com.norvefen.factor.authenticator.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvefen.factor.authenticator.PrefsManager
import com.norvefen.factor.authenticator.R
import com.norvefen.factor.authenticator.databinding.ItemviewUsersBinding
import com.norvefen.factor.authenticator.databinding.ItemviewUsersCompactBinding
import com.norvefen.factor.authenticator.db.User
import com.norvefen.factor.authenticator.interfaces.ItemClickListener
import com.norvefen.factor.authenticator.utils.AppUtils
import com.norvefen.factor.authenticator.utils.Constants
import com.norvefen.factor.authenticator.utils.gone
import com.norvefen.factor.authenticator.utils.inVisible
import com.norvefen.factor.authenticator.utils.setOnSafeClickListener
import com.norvefen.factor.authenticator.utils.visible

/**
 * Covers the one-argument Resources.getColorStateList calls used for the badge tint in both bind
 * branches.
 */
@Suppress("DEPRECATION")
class CodesAdapter(
    val context: Context,
    var mList: ArrayList<User>,
    val onItemClick: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than COMPACT_VIEW_TYPE inflates the default layout.
     */
    private var DEFAULT_VIEW_TYPE = 0
    private val COMPACT_VIEW_TYPE = 1

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "Compact" selects the compact row; a missing preference falls back
        // to "Default", and any other stored value also gives the default row.
        return if (PrefsManager.getString(context, "listStyle", "Default") == "Compact") {
            COMPACT_VIEW_TYPE
        } else {
            DEFAULT_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)

        return when (viewType) {
            COMPACT_VIEW_TYPE -> {
                val compactBinding =
                    ItemviewUsersCompactBinding.inflate(layoutInflater, parent, false)
                CompactViewHolder(compactBinding)
            }

            else -> {
                val defaultBinding =
                    ItemviewUsersBinding.inflate(layoutInflater, parent, false)
                DefaultViewHolder(defaultBinding)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Both branches run the same steps against different bindings, so a change to one branch
     * usually has to be made in the other as well.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = mList[position]
        val hideToken = user.hideToken

        when (holder) {
            is DefaultViewHolder -> {
                // An empty user name hides the line with gone(), so it takes no space and the
                // issuer moves up.
                if (user.userName.isNotEmpty()) {
                    holder.binding.tvUser.visible()
                    holder.binding.tvUser.text = user.userName
                } else {
                    holder.binding.tvUser.gone()
                }
                holder.binding.tvIssuer.text = user.issuer
                // The badge shows the first character of the user name, or nothing when the name
                // is empty, because firstOrNull() gives null and orEmpty() turns that into "".
                holder.binding.tvName.text = user.userName.firstOrNull()?.toString().orEmpty()
                holder.binding.tvName.backgroundTintList =
                    context.resources.getColorStateList(R.color.red)
                holder.binding.tvCode.text = AppUtils.formatter(user.twoFactorCode)
                holder.binding.tvTimer.text = user.progress.toString()
                // The timer text shows user.progress and the ring shows 30 minus it; for example,
                // a progress of 12 shows "12" with the ring at 18.
                holder.binding.progressCircular.progress = 30 - user.progress
                // A masked code hides the ring and timer with inVisible() rather than gone(), so
                // the row keeps its size when the code is later shown again.
                if (hideToken) {
                    holder.binding.tvCode.transformationMethod =
                        PasswordTransformationMethod.getInstance() // Mask the code
                    holder.binding.hideIV.visible()
                    holder.binding.progressCircular.inVisible()
                    holder.binding.tvTimer.inVisible()
                } else {
                    // This line has to be set on the visible path too, because recycled holders
                    // may still carry the password mask from an earlier bind.
                    holder.binding.tvCode.transformationMethod =
                        HideReturnsTransformationMethod.getInstance() // Show the code
                    holder.binding.hideIV.inVisible()
                    holder.binding.progressCircular.visible()
                    holder.binding.tvTimer.visible()
                }

                // Reveal the code for five seconds
                holder.binding.hideIV.setOnSafeClickListener {
                    // The adapter never reads selectedList; it only adds the bind-time position
                    // and removes it 5000 ms later on the main thread. The mask shown here depends
                    // only on user.hideToken when the row is bound.
                    Constants.selectedList.add(position)
                    Handler(Looper.getMainLooper()).postDelayed({
                        Constants.selectedList.remove(position)
                    }, 5000)
                }

                holder.binding.root.setOnSafeClickListener {
                    // Both handlers capture the position from bind time, not the holder's current
                    // adapter position.
                    onItemClick.onItemClick(position)
                }

                holder.binding.root.setOnLongClickListener {
                    onItemClick.onItemLongClick(position)
                    // Returning true consumes the long press, so no ordinary click follows it.
                    true
                }

            }

            is CompactViewHolder -> {
                if (user.userName.isNotEmpty()) {
                    holder.binding.tvUser.visible()
                    holder.binding.tvUser.text = user.userName
                } else {
                    holder.binding.tvUser.gone()
                }
                holder.binding.tvIssuer.text = user.issuer
                holder.binding.tvName.text = user.userName.firstOrNull()?.toString().orEmpty()
                holder.binding.tvName.backgroundTintList =
                    context.resources.getColorStateList(R.color.red)
                holder.binding.tvCode.text = AppUtils.formatter(user.twoFactorCode)
                holder.binding.tvTimer.text = user.progress.toString()
                holder.binding.progressCircular.progress = 30 - user.progress
                if (hideToken) {
                    holder.binding.tvCode.transformationMethod =
                        PasswordTransformationMethod.getInstance() // Mask the code
                    holder.binding.hideIV.visible()
                    holder.binding.progressCircular.inVisible()
                    holder.binding.tvTimer.inVisible()
                } else {
                    holder.binding.tvCode.transformationMethod =
                        HideReturnsTransformationMethod.getInstance() // Show the code
                    holder.binding.hideIV.inVisible()
                    holder.binding.progressCircular.visible()
                    holder.binding.tvTimer.visible()
                }

                // Reveal the code for five seconds
                holder.binding.hideIV.setOnSafeClickListener {
                    Constants.selectedList.add(position)
                    Handler(Looper.getMainLooper()).postDelayed({
                        Constants.selectedList.remove(position)
                    }, 5000)
                }

                holder.binding.root.setOnSafeClickListener {
                    onItemClick.onItemClick(position)
                }

                holder.binding.root.setOnLongClickListener {
                    onItemClick.onItemLongClick(position)
                    true
                }

            }

        }
    }

    /**
     * Holders only keep their view binding, so onBindViewHolder can reach the row's views without
     * looking them up.
     */
    class DefaultViewHolder(val binding: ItemviewUsersBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CompactViewHolder(val binding: ItemviewUsersCompactBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Stores the new list by reference without diffing and rebinds every row. This also asks
     * getItemViewType again, so a changed list style shows up after this call.
     */
    fun submitList(mList: ArrayList<User>) {
        this.mList = mList
        notifyDataSetChanged()
    }
}
