/*
 * Binds one followable media channel row: avatar, name, a follow badge and two click targets. The
 * badge first reflects the bean's isSubscribe(). Tapping the badge sends a user who is not logged
 * in to the login screen; otherwise it calls MediaSubHandler.isSubscribe with the channel id and
 * redraws the badge from the callback. Tapping anywhere else on the row opens the channel's detail
 * page. Holders are recycled, so every view state and both listeners are set again on each convert
 * call.
 */
package com.mivenix.kct.modules.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivenix.kct.R
import com.mivenix.kct.hepler.MediaSubHandler
import com.mivenix.kct.ui.handler.OpenHandler
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean
import com.mivenix.kct.ui.user.UserLoginActivity
import com.mivenix.kct.view.CircleImageView
import com.tj.tjbase.bean.User
import com.tj.tjbase.utils.gilde.GlideUtils

class ReporterListBinder : QuickItemBinder<MediaSubChannelBean>(), View.OnClickListener {
    override fun convert(holder: BaseViewHolder, data: MediaSubChannelBean) {
        val ivAvatar: CircleImageView = holder.getView(R.id.ivAvatar)
        // An empty or null image path shows the bundled default avatar directly; otherwise
        // GlideUtils loads a circular image, passing the same default resource.
        if (TextUtils.isEmpty(data.lconImagePath)) {
            ivAvatar.setImageResource(R.mipmap.defaultavatar)
        } else {
            GlideUtils.loadCircleImage(ivAvatar, data.lconImagePath, R.mipmap.defaultavatar)
        }
        holder.setText(R.id.tvName, data.name)
        val ivFollowStatus: AppCompatImageView = holder.getView(R.id.ivFollowStatus)
        val tvFollowStatus: AppCompatTextView = holder.getView(R.id.tvFollowStatus)
        val ll = holder.getView(R.id.llFollowStatus) as LinearLayoutCompat
        val isSubscribe = data.isSubscribe()
        // Icon, label and colour are set together in both branches so a recycled row never mixes
        // followed and unfollowed styling.
        if (isSubscribe) {
            ivFollowStatus.setImageResource(R.mipmap.hook_logo)
            tvFollowStatus.text = "已关注"
            tvFollowStatus.setTextColor(context.resources.getColor(R.color.color_babec3))
        } else {
            ivFollowStatus.setImageResource(R.mipmap.add_logo)
            tvFollowStatus.text = "关注"
            tvFollowStatus.setTextColor(context.resources.getColor(R.color.color_e01e21))
        }
        // The listener captures this bean and these views, so it is re-attached on every bind to
        // act on the item currently shown.
        ll.setOnClickListener {
            if (!User.isAlreadyLogined()) {
                ActivityUtils.startActivity(Intent(context, UserLoginActivity::class.java))
                return@setOnClickListener
            }
            // The callback picks the badge style from errorCode alone: non-zero draws the followed
            // style, zero draws the follow style. errorCode is then stored on the bean, so the
            // next bind of this row reads back the value just applied.
            MediaSubHandler.isSubscribe(data.id) { isSubscribe2: Boolean, errorCode: Int ->
                if (errorCode != 0) {
                    ivFollowStatus.setImageResource(R.mipmap.hook_logo)
                    tvFollowStatus.text = "已关注"
                    tvFollowStatus.setTextColor(context.resources.getColor(R.color.color_babec3))
                } else {
                    ivFollowStatus.setImageResource(R.mipmap.add_logo)
                    tvFollowStatus.text = "关注"
                    tvFollowStatus.setTextColor(context.resources.getColor(R.color.color_e01e21))
                }
                data.setIsSubscribe(errorCode)
            }
        }
        // Re-set on each bind so the row opens the detail of the bean now bound, not one from an
        // earlier position.
        holder.itemView.setOnClickListener(View.OnClickListener { //打开主页
            OpenHandler.openMediaDetail(context, data.id)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.reporter_item
    }

    override fun onClick(v: View) {}
}
