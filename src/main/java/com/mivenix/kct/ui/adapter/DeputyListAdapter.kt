/*
 * Turns a list of DeputyBean into feed cards with avatar, nickname, time, handling status, like
 * count and button, description and one preview picture. The list passed in is the adapter's
 * backing data, so the owning fragment's changes appear once it notifies the adapter. Liking is
 * handed to TopHandler.easyTop through a Content built from the item's id and topCount.
 */
package com.mivenix.kct.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivenix.kct.R
import com.mivenix.kct.bean.Content
import com.mivenix.kct.bean.bangban.DeputyBean
import com.mivenix.kct.ui.baoliao.bean.PictureBean
import com.mivenix.kct.ui.handler.TopHandler
import com.mivenix.kct.utils.GlideUtils
import com.mivenix.kct.view.CircleImageView
import com.google.gson.internal.LinkedTreeMap
import com.tj.tjbase.customview.RoundedCornerLayout

class DeputyListAdapter(
    val contentList: List<DeputyBean>
) :
    BaseQuickAdapter<DeputyBean, BaseViewHolder>(R.layout.deputy_item, contentList) {

    override fun convert(helper: BaseViewHolder, item: DeputyBean) {

        //头像
        val ivAvatar: CircleImageView = helper.getView(R.id.ivAvatar)
        GlideUtils.loaderCircleHead(context, item.memberResourceUrl, ivAvatar)
        helper.setText(R.id.tvId, item.memberNickname)
        helper.setText(R.id.tvTime, item.publishTime)
        val ivProcessed: AppCompatImageView = helper.getView(R.id.ivProcessed)
        val tvDealStatus: AppCompatTextView = helper.getView(R.id.tvDealStatus)
        // Status 0 and 1 show a text label and hide the processed icon, and status 2 shows the
        // icon instead. Any other value matches no branch, so both views keep whatever visibility
        // the recycled holder last had.
        when (item.dealStatus) {
            //跟进中
            0 -> {
                ivProcessed.visibility = View.GONE
                tvDealStatus.visibility = View.VISIBLE
                tvDealStatus.text = "跟进中"
            }
            //已转相关部门
            1 -> {
                ivProcessed.visibility = View.GONE
                tvDealStatus.visibility = View.VISIBLE
                tvDealStatus.text = "已转相关部门"
            }
            //已处理
            2 -> {
                ivProcessed.visibility = View.VISIBLE
                tvDealStatus.visibility = View.GONE
            }
        }
        val topCount = item.topCount
        // Zero or negative counts display as "0": topCount -3 shows "0", while 12 shows "12".
        if (topCount > 0) {
            helper.setText(R.id.tvLikeNum, topCount.toString())
        } else {
            helper.setText(R.id.tvLikeNum, "0")
        }
        val ivLike = helper.getView<ImageView>(R.id.ivLike)
        val tvLikeNum = helper.getView<TextView>(R.id.tvLikeNum)
        ivLike.setOnClickListener {
        }
        // A temporary Content carries only what the like call needs: item id, content type,
        // comment flag and current count. toTop() converts it, and the result is passed with the
        // like icon and count views.
        val content = Content()
        content.contentType = 16
        content.id = item.id
        content.setIsAllowComment(true)
        content.topCount = topCount
        TopHandler.easyTop(context, content.toTop(), ivLike, tvLikeNum, null)

        helper.setText(R.id.tvContent, item.description)
        val layoutPhoto: RoundedCornerLayout = helper.getView(R.id.layout_photo)
        val ivPhoto: ImageView = helper.getView(R.id.iv_photo)
        val pictureBeans = item.pictureUrlList
        // Only the first picture of the list is shown; an empty list hides the photo frame.
        if (pictureBeans.size >= 0 && !pictureBeans.isEmpty()) {
            layoutPhoto.visibility = View.VISIBLE
            val pictureBean = pictureBeans[0]

            // An element may be a String, a PictureBean, or a LinkedTreeMap, which Gson builds for
            // JSON objects when the element type is not fixed. Each of these yields its URL, and
            // any other type loads an empty string.
            GlideUtils.loaderGifORImage(
                context,
                when (pictureBean) {
                    is String -> {
                        pictureBean
                    }

                    is PictureBean -> {
                        pictureBean.picUrl
                    }

                    is LinkedTreeMap<*, *> -> {
                        (pictureBean as LinkedTreeMap<Any, Any>)["picUrl"] as String
                    }
                    else -> {
                        ""
                    }
                }, ivPhoto
            )
        } else {
            layoutPhoto.visibility = View.GONE
        }
    }

}
