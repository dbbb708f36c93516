/*
 * Turns a list of Content items into RecyclerView rows, each with a layout picked from its data.
 * getItemViewType reads an item's contentType, styleType and a few flags (several content types
 * defer to getStyleType) and returns an integer. onCreateViewHolder turns that integer into an
 * inflated layout and holder, falling back to a default template. onBindViewHolder installs one
 * shared click handler, then gives the item to the holder through chains of instanceof checks. A
 * click reports a field map to the BP listener, stores the item id with today's date via
 * clickShowAreadRed, then calls the item click listener.
 */
package com.mivenix.kct.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.modules.LongPicViewHolder;
import com.mivenix.kct.modules.SpecialHorizontalScrollViewHolder;
import com.mivenix.kct.modules.SpecialRecomendViewHolder;
import com.mivenix.kct.modules.view_hodler.AudioViewHolderRightImage;
import com.mivenix.kct.modules.view_hodler.BaoLiaoViewHolder;
import com.mivenix.kct.modules.view_hodler.BigPicViewHolder;
import com.mivenix.kct.modules.view_hodler.FlashNewsViewHolder;
import com.mivenix.kct.modules.view_hodler.FollowViewHolder;
import com.mivenix.kct.modules.view_hodler.HorizontalScrollSmallPicViewHolder;
import com.mivenix.kct.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.mivenix.kct.modules.view_hodler.NewsHotViewHolder;
import com.mivenix.kct.modules.view_hodler.NoPicViewHolder;
import com.mivenix.kct.modules.view_hodler.RecommendServiceViewHolder;
import com.mivenix.kct.modules.view_hodler.RecommendShortVideoViewHolder;
import com.mivenix.kct.modules.view_hodler.ScrollAreaViewHolder;
import com.mivenix.kct.modules.view_hodler.SinglePicViewHolder;
import com.mivenix.kct.modules.view_hodler.SingleRightPicViewHolder;
import com.mivenix.kct.modules.view_hodler.SingleSelfMediaViewHolder;
import com.mivenix.kct.modules.view_hodler.SmallPicOperationViewHolder;
import com.mivenix.kct.modules.view_hodler.SmallPicVideoViewHolder;
import com.mivenix.kct.modules.view_hodler.SpecialColumnViewHolder;
import com.mivenix.kct.modules.view_hodler.SquarePicViewHolder;
import com.mivenix.kct.modules.view_hodler.ThreePicViewHolder;
import com.mivenix.kct.modules.view_hodler.TopLiveViewHolder;
import com.mivenix.kct.modules.view_hodler.TopScrollNewsViewHolder;
import com.mivenix.kct.modules.view_hodler.TwoToThreeVideoViewHolder;
import com.mivenix.kct.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.mivenix.kct.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.mivenix.kct.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.mivenix.kct.ui.news.viewholder.ADViewHolder;
import com.mivenix.kct.ui.news.viewholder.ADViewHolder1;
import com.mivenix.kct.ui.news.viewholder.ADViewHolder182;
import com.mivenix.kct.ui.news.viewholder.ExternalLinkViewHolder;
import com.mivenix.kct.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.mivenix.kct.ui.special.SpecialImageViewHolder;
import com.mivenix.kct.ui.special.SpecialImageViewHolder2;
import com.mivenix.kct.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.mivenix.kct.ui.video.viewholder.ComVideoViewHolder;
import com.mivenix.kct.ui.video.viewholder.VideoPlayerViewHolder;
import com.mivenix.kct.ui.video.viewholder.VideoViewHolder;
import com.mivenix.kct.ui.viewholder.BannerViewHolder;
import com.mivenix.kct.ui.viewholder.GalleryViewHolder;
import com.mivenix.kct.ui.viewholder.HomeBannerViewHolder;
import com.mivenix.kct.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.mivenix.kct.ui.viewholder.ImagesViewHolder;
import com.mivenix.kct.ui.viewholder.ImagesViewHolder5;
import com.mivenix.kct.ui.viewholder.LiveViewListHolder;
import com.mivenix.kct.ui.viewholder.LiveWithTimeViewHolder;
import com.mivenix.kct.ui.viewholder.NewsViewHolder;
import com.mivenix.kct.ui.viewholder.NewsViewTempleHolder;
import com.mivenix.kct.ui.viewholder.SmallPicLiveWithTimeViewHolder;
import com.mivenix.kct.ui.viewholder.SurveyListItemViewHolder;
import com.mivenix.kct.ui.viewholder.VoteListItemViewHolder;
import com.mivenix.kct.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.mivenix.kct.utils.BizUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the caller's list itself rather than a copy, so callers must notify the adapter after
 * changing it. The integers returned by getItemViewType and the case labels in onCreateViewHolder
 * form one contract. A new value must be added to both, or its rows get the default template.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public static final String TAG="NewsListAdapter";
    /**
     * Used to build the inflater. Most holders receive it on bind, and clickShowAreadRed uses it
     * to save the read cache.
     */
    private Context context;
    private List<Content> contents;
    /**
     * Created once in each constructor from the context and reused for every onCreateViewHolder
     * call.
     */
    private final LayoutInflater inflater;
    /**
     * Filled, together with rateH, only by setTopViewHodleRata.
     */
    private int rateW;
    private int rateH;
    /**
     * Set through setisHompePage; false unless that setter is called.
     */
    private boolean isHompePage=false;
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it false.
     */
    private  boolean isRecommend;


    /**
     * A null list is accepted: getItem returns null and getItemCount returns zero, so the list
     * shows no rows.
     */
    public NewsListAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as the two-argument constructor, but also records isRecommend.
     */
    public NewsListAdapter(Context context, List<Content> contents,boolean isRecommend) {
        this.context = context;
        this.contents = contents;
        inflater = LayoutInflater.from(context);
        this.isRecommend=isRecommend;
    }

    public void setisHompePage(boolean isHompePage) {
        this.isHompePage = isHompePage;
    }

    /**
     * Converts an item's type into a Content.Type, with one override: contentType 7 together with
     * specialType 2 forces the raw value 13 before conversion. For example, an item with
     * getType().value() 5, contentType 7 and specialType 2 gives Content.Type.valueOf(13). The
     * same item with specialType 1 gives valueOf(5).
     */
    public Content.Type getItemType(Content item){
        int type = item.getType().value();
        int itemType = item.getContentType();
        int specialType = item.getSpecialType();
        if(itemType==7&&specialType==2){
            type=13;
        }
        return Content.Type.valueOf(type);
    }
    /**
     * Picks the row layout from contentType first, then styleType, isSpecialContent and the image
     * list. Each result is matched against a case label in onCreateViewHolder. Values with no
     * case, such as 5 from the final fallback or 45 from getStyleType, get the default template
     * holder. Some content types share a value: contentType 1, 3 and 10 with styleType 2 all
     * return 47.
     */
    @Override
    public int getItemViewType(int position) {
        Content item = contents.get(position);
        int itemType = item.getContentType();
        int isSpecial = item.isSpecialContent();
        int styleType=item.getStyleType();
        if(itemType==2){
            return 2;
        }
        // styleType 2 moves this content type onto the shared 47 layout; any other style keeps 3.
        if(itemType==3){
            if (styleType == 2){
                return 47;
            }
            return 3;
        }
        // For contentType 5, isSpecialContent 2 overrides every style setting and returns 20.
        // Otherwise the style-based mapping applies; for example, styleType 3 gives 23.
        if(itemType==5){
            if(isSpecial==2){
                //专题内容
                return 20;
            }
            return getStyleType(item);

        }
        // Content types 6, 7, 8 and 12 have no rule of their own and go straight to the
        // style-based mapping.
        if(itemType==6){
            return getStyleType(item);
        }
        if(itemType==7){
            return getStyleType(item);
        }
        if(itemType==8){
            return getStyleType(item);
        }
        if(itemType==12){
            return getStyleType(item);
        }
        // styleType 2 is checked before 11: 2 gives 46, and 11 gives 43, the same value
        // getStyleType gives for style 11. Anything else, including 0, gives 9.
        if(itemType==9){
            if (styleType == 2){
                return 46;
            }
            if (styleType == 11){
                return 43;
            }
            return 9;
        }
        if(itemType==11){
            return 11;
        }
        if(itemType==16){
            return 16;
        }
        if(itemType==10){
            if (styleType == 2){
                return 47;
            }else {
                return 10;
            }
        }
        // contentType 1 follows the same styleType 2 rule as types 3 and 10, returning 47;
        // otherwise it returns 1.
        if(itemType==1){
            if (styleType == 2){
                return 47;
            }else {
                return 1;
            }
        }
        if(itemType==25){
            return 25;
        }
        if(itemType==27){
            return 27;
        }
        if(itemType==30){
            return 30;
        }
        if(itemType==32){
            return 32;
        }
        if(itemType==38){
            return 38;
        }
        if (itemType == 39){
            return 39;
        }
        if (itemType == 40){
            return 40;
        }
        // contentType 4 maps to 48 for styleType 2 and to 4 otherwise; both have their own case in
        // onCreateViewHolder.
        if (itemType == 4){
            if (styleType == 2){
                return 48;
            }else {
                return 4;
            }
        }
        if (itemType == 49){
            return 49;
        }
        // Any contentType not listed above ends here. 5 has no case label in onCreateViewHolder,
        // so these rows use the default template holder.
        return 5;
    }
    /**
     * Maps styleType to a view type for the content types that defer to it. A source-show flag of
     * 1 overrides styleType entirely and returns 12. Styles 1 to 13 map to fixed values. Style 6
     * returns 27, the same value contentType 27 returns directly, so both reach
     * FlashNewsViewHolder.
     */
    private int getStyleType(Content item){
        if (item.getIsSourceShow()==1){
            return 12;
        }
        int styleType=item.getStyleType();
        if (styleType==1){
            return 21;
        }else if (styleType == 2){
            return 22;
        }else if (styleType == 3){
            return 23;
        }else if (styleType == 4){
            return 24;
        }else if (styleType == 5){
            return 26;
        }else if (styleType == 6){
            return 27;
        }
        else if (styleType == 7){
            return 28;
        }
        else if (styleType == 8){
            return 29;
        }else if (styleType == 9){
            return 41;
        }else if (styleType == 10){
            return 42;
        }else if (styleType == 11){
            return 43;
        } else if (styleType == 12){
            return 44;
        }else if (styleType == 13){
            return 45;
        }
        else {
            // Any other styleType, such as 0 or 14, is decided by the image list. A non-null,
            // non-empty list gives 22; null or empty gives 21. For example, styleType 0 with three
            // images gives 22, and with no images gives 21.
            if (item.getImages() != null && item.getImages().size()>0){
                return 22;
            }else{
                return 21;
            }
        }
    }
    /**
     * Builds the holder for the integer chosen by getItemViewType. Every case inflates with
     * attachToRoot false, leaving RecyclerView to attach the view. The default branch always
     * assigns a holder, so the result is never null. Some layouts are shared: vote_list_item for 2
     * and 3, com_item_special_follow for 38 and 39, com_item_special_scorll_recommend for 29 and
     * 44. Cases 7 and 13 build the same holder class from different layouts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 7://全幅图集
                View galleryView = inflater.inflate( R.layout.common_special_item, parent, false );
                holder= new SpecialImageViewHolder2(galleryView);
                break;
            case 6://套图
                View imagesViewHolder12 = inflater.inflate( R.layout.base_photoset_item5,parent, false );
                holder= new ImagesViewHolder5(imagesViewHolder12);
                break;
            case 9:
                View videoPlayerView = inflater.inflate( R.layout.new_common_video_item, parent, false );
                holder= new VideoPlayerViewHolder(videoPlayerView, context);
                break;
            case 30:
                View bannerView = inflater.inflate( R.layout.base_top_recommend_layout, parent, false );
                holder= new BannerViewHolder(bannerView, context);
                break;
            case 2://投票
                View voteview = inflater.inflate( R.layout.vote_list_item, parent, false );
                holder= new VoteListItemViewHolder(voteview);
                break;
            case 3://选举
                View electionview = inflater.inflate( R.layout.vote_list_item, parent, false );
                holder= new VoteListItemViewHolder(electionview);
                break;
            case 4://直播

                View livelistview = inflater.inflate( R.layout.live_list_item_with_time, parent, false );
                holder= new LiveWithTimeViewHolder(livelistview);
                break;
            case 16://爆料
                View votelistview = inflater.inflate( R.layout.common_disclose_item, parent, false );
                holder= new BaoLiaoViewHolder(votelistview);
                break;
            case 10://调查
                View surveyview = inflater.inflate( R.layout.default_survey_list_item, parent, false );
                holder= new SurveyListItemViewHolder(surveyview);
                break;
            case 21://无图
                View noView = inflater.inflate( R.layout.com_item_no_pic, parent, false );
                holder= new NoPicViewHolder(noView);
                break;
            case 47://小图 运营
                View smallPicView = inflater.inflate( R.layout.com_item_small_pic_operation, parent, false );
                holder= new SmallPicOperationViewHolder(smallPicView);
                break;
            case 22://单图
                View singleView = inflater.inflate( R.layout.com_item_single_pic, parent, false );
                holder= new SinglePicViewHolder(singleView);
                break;
            case 37://带视频跳转标示右图
                View singleRightView = inflater.inflate( R.layout.com_item_single_right_pic, parent, false );
                holder= new SingleRightPicViewHolder(singleRightView);
                break;
            case 24://三图
                View threeView = inflater.inflate( R.layout.com_item_three_pic, parent, false );
                holder= new ThreePicViewHolder(threeView);
                break;
            case 23://大图
                View bigView = inflater.inflate( R.layout.com_item_big_pic, parent, false );
                holder= new BigPicViewHolder(bigView);
                break;
            case 46:
                View smallPicVideoView = inflater.inflate( R.layout.com_item_small_pic_video, parent, false );
                holder= new SmallPicVideoViewHolder(smallPicVideoView);
                break;
            case 42:
                View smallPicHorizontalView = inflater.inflate( R.layout.com_item_horizontal_scorll, parent, false );
                holder= new HorizontalScrollSmallPicViewHolder(smallPicHorizontalView);
                break;
            case 43:
                View picVideoView = inflater.inflate( R.layout.com_item_two_to_three_pic_video, parent, false );
                holder= new TwoToThreeVideoViewHolder(picVideoView);
                break;
            case 48:
                View smallPicLiveView = inflater.inflate( R.layout.live_list_item_small_pic, parent, false );
                holder= new SmallPicLiveWithTimeViewHolder(smallPicLiveView);
                break;
            case 44:
                View smallPicScrollView = inflater.inflate( R.layout.com_item_special_scorll_recommend, parent, false );
                holder= new SpecialHorizontalScrollViewHolder(smallPicScrollView);
                break;
            case 8:
                View  ad182View = inflater.inflate( R.layout.base_ad_182_layout, parent, false );
                holder= new ADViewHolder182(ad182View);
                break;
            case 32:
                View specialColumnView = inflater.inflate( R.layout.recommend_shrot_video_layout, parent, false );
                holder= new RecommendShortVideoViewHolder(specialColumnView);
                break;
            case 13://专题栏目
                View  specialClumeView = inflater.inflate( R.layout.common_special_coum_item, parent, false );
                holder= new SpecialImageViewHolder2(specialClumeView);
                break;
            case 1://活动新闻
                View  huodongView = inflater.inflate( R.layout.common_active_item, parent, false );
                holder= new HuoDongWithCardViewHolder(huodongView);
                break;
            case 26://热点之窗
                View hotNewsView = inflater.inflate( R.layout.com_item_top_scroll_news, parent, false );
                holder= new TopScrollNewsViewHolder(hotNewsView);
                break;
            case 27://今日快讯,直播间
                View flashView = inflater.inflate( R.layout.com_item_today_flash, parent, false );
                holder= new FlashNewsViewHolder(flashView);
                break;
            case 28://长图
                View longPicView = inflater.inflate( R.layout.com_item_special_long_pic, parent, false );
                holder= new LongPicViewHolder(longPicView);
                break;
            case 38://追踪栏目
                View followView = inflater.inflate( R.layout.com_item_special_follow, parent, false );
                holder= new FollowViewHolder(followView);
                break;
            case 39://多维媒体号
                View multipleSelfMediaView = inflater.inflate( R.layout.com_item_special_follow, parent, false );
                holder= new MultipleSelfMediaViewHolder(multipleSelfMediaView);
                break;
            case 41://方图
                View squarePicView = inflater.inflate( R.layout.com_item_square_pic, parent, false );
                holder= new SquarePicViewHolder(squarePicView);
                break;
            case 29://专题推荐
                View specialRecomendView = inflater.inflate( R.layout.com_item_special_scorll_recommend, parent, false );
                holder= new SpecialRecomendViewHolder(specialRecomendView);
                break;
            case 20://专题内容
                View mediaContentListView = inflater.inflate( R.layout.media_content_list_item, parent, false );
                holder= new MediaContentListViewHolder(mediaContentListView,context);
                break;
            case 25://推荐订阅
                View subscribeView = inflater.inflate( R.layout.scorll_recommend_layout, parent, false );
                holder= new ScrollAreaViewHolder(subscribeView);
                break;
            case 40:
                View singleSelfMediaView = inflater.inflate( R.layout.com_item_single_self_media_scroll, parent, false );
                holder= new SingleSelfMediaViewHolder(singleSelfMediaView);
                break;
            case 11:
                View audioview8 = inflater.inflate( R.layout.audio_item_right_pic, parent, false );
                holder = new AudioViewHolderRightImage(audioview8);
                break;
            case 12:
                View externalLinkView = inflater.inflate(R.layout.common_external_link_item, parent, false);
                holder = new ExternalLinkViewHolder(externalLinkView);
                break;
            case 49://服务号详情
                View recommendServiceView = inflater.inflate( R.layout.recommend_service_layout, parent, false );
                holder= new RecommendServiceViewHolder(recommendServiceView);
                break;
            // Fallback for every integer without a case above, including 5 and 45 from
            // getItemViewType.
            default:
                View defaultView = inflater.inflate( R.layout.base_news_item_temple, parent, false );
                holder= new NewsViewTempleHolder(defaultView);
        }
        return holder;
    }

    /**
     * Binds in two stages: a click listener goes onto every holder first, then type-specific
     * binding runs. Holder types that handle their own taps clear that listener during binding, so
     * the order matters. Installing the listener after the binding would bring back whole-row
     * clicks on those types.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItem returns null only when the adapter's list is null; otherwise the normal list
        // bounds apply.
        Content content = getItem( position );
        // Built once per bind and used as the read-cache key when the row is clicked; for example,
        // an id of 1024 becomes "1024".
        final  String id=content.getId()+"";
        if(holder!=null){
            // The listener captures this bind's content and position, so a click reports the
            // values from the holder's latest bind. On a click, the BP report comes first, then
            // the read-cache update, then the item callback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onBPItemClickListener!=null){
                        Map<String,Object> BPMap=new HashMap<>();
                        // newsId comes from getRealId, while the read-cache key below is built
                        // from getId.
                        BPMap.put("newsId",content.getRealId());
                        BPMap.put("newsName",content.getTitle());
                        BPMap.put("contentId",content.getContentId());
                        BPMap.put("contentType",content.getContentType());
                        // The author and publish-time entries are fixed values; only the first
                        // four keys are read from the item.
                        BPMap.put("authorId",0);
                        BPMap.put("authorName","");
                        BPMap.put("publishTime","");
                        onBPItemClickListener.onBPItemClick(BPMap);
                    }
                    // Runs whether or not any listener is set, so every click on a row that keeps
                    // this handler updates the read cache.
                    clickShowAreadRed(id,holder,content);
                    if(mOnItemClickListener!=null){
                        // The long-picture tracking call happens only when an item listener is
                        // registered, and just before that listener runs.
                        if(holder instanceof LongPicViewHolder){
                            BuryingPointHelper.appLongPicClick(content);
                        }
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        // First of three separate chains. Within an else-if chain only the first matching
        // instanceof runs, so a subclass must come before any type it extends. A holder that
        // matches entries in more than one chain is bound once per matching chain.
        if(holder instanceof TopScrollNewsViewHolder){
            if(holder!=null){
                // Drops the row-wide listener installed above, so whole-row taps on this type no
                // longer report, record the read or call the item listener.
                holder.itemView.setOnClickListener(null);
            }
            TopScrollNewsViewHolder viewHolder = (TopScrollNewsViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof FlashNewsViewHolder){
            if(holder!=null){
                holder.itemView.setOnClickListener(null);
            }
            FlashNewsViewHolder viewHolder = (FlashNewsViewHolder) holder;
            viewHolder.setContent(content,context);
        } else if(holder instanceof LongPicViewHolder){
            LongPicViewHolder viewHolder = (LongPicViewHolder) holder;
            viewHolder.setContent(content,context);
        } else if(holder instanceof SpecialRecomendViewHolder){
            SpecialRecomendViewHolder viewHolder = (SpecialRecomendViewHolder) holder;
            viewHolder.setContent(content,context);
        }
        // Second chain: it holds the list rows that clickShowAreadRed also rebinds after a click,
        // plus a few other holders.
        if(holder instanceof ScrollAreaViewHolder){
            ScrollAreaViewHolder viewHolder = (ScrollAreaViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof NoPicViewHolder){
            NoPicViewHolder viewHolder = (NoPicViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof SinglePicViewHolder){
            SinglePicViewHolder viewHolder = (SinglePicViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof ThreePicViewHolder){
            ThreePicViewHolder viewHolder = (ThreePicViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof BigPicViewHolder){
            BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
            viewHolder.setContent(content,context);
        }
        else if(holder instanceof MediaContentListViewHolder){
            MediaContentListViewHolder viewHolder = (MediaContentListViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof NewsViewHolder){
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            viewHolder.setData(content,context);
        }
        else if(holder instanceof ImagesViewHolder){
            ImagesViewHolder viewHolder = (ImagesViewHolder) holder;
            viewHolder.setData(content,context);
        }
        // Third and longest chain. The holder classes differ in method name and argument order:
        // setContent(content, context), setData(context, content), setContext followed by setData,
        // and onBind. A new branch must use its own holder's signature.
        if(holder instanceof NewsHotViewHolder){
            NewsHotViewHolder viewHolder = (NewsHotViewHolder) holder;
            viewHolder.setContent(content,context);
        }
        else if (holder instanceof NewsViewTempleHolder) {
            NewsViewTempleHolder viewHolder = (NewsViewTempleHolder) holder;
            viewHolder.setContext(context);
            viewHolder.setData(content);
        }
        else if(holder instanceof ImagesViewHolder){
            ImagesViewHolder viewHolder = (ImagesViewHolder) holder;
            viewHolder.setData(content,context);
        }
        else if(holder instanceof NewsViewHolderIamgeAtRight){
            NewsViewHolderIamgeAtRight viewHolder = (NewsViewHolderIamgeAtRight) holder;
            viewHolder.setData(context,content);
        }
        else if(holder instanceof GalleryThreeImageViewHolder){
            GalleryThreeImageViewHolder viewHolder = (GalleryThreeImageViewHolder) holder;
            viewHolder.setContent(content,context);
        }
        else if(holder instanceof GalleryViewHolder){
            GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
            viewHolder.setContent(content,context);
        }
        else if(holder instanceof ImagesViewHolder5){
            ImagesViewHolder5 viewHolder = (ImagesViewHolder5) holder;
            viewHolder.setData(content,context);
        }else if(holder instanceof VideoViewHolder){
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof ComVideoViewHolder){
            ComVideoViewHolder viewHolder = (ComVideoViewHolder) holder;
            viewHolder.setData(content,context);
        }else if(holder instanceof VideoPlayerViewHolder){
            VideoPlayerViewHolder videoPlayerViewHolder=(VideoPlayerViewHolder)holder;
            // The only holder here that also receives the adapter position.
            videoPlayerViewHolder.onBind(content,position);
        }else if(holder instanceof SpecialImageViewHolder){
            SpecialImageViewHolder specialImageViewHolder=(SpecialImageViewHolder)holder;
            // Both special image holders receive null as their middle argument.
            specialImageViewHolder.setData(content,null,context);
        }else if(holder instanceof SpecialImageViewHolder2){
            SpecialImageViewHolder2 specialImageViewHolder2=(SpecialImageViewHolder2)holder;
            specialImageViewHolder2.setData(content,null,context);
        }else if(holder instanceof VoteListItemViewHolderShowTime){
            VoteListItemViewHolderShowTime voteListItemViewHolderShowTime=(VoteListItemViewHolderShowTime)holder;
            voteListItemViewHolderShowTime.setContent(content,context);
        }else if(holder instanceof VoteListItemViewHolder){
            VoteListItemViewHolder voteListItemViewHolder=(VoteListItemViewHolder)holder;
            voteListItemViewHolder.setContent(context,content);
        }else if(holder instanceof LiveViewListHolder){
            LiveViewListHolder liveViewListHolder=(LiveViewListHolder)holder;
            liveViewListHolder.setData(content,context);
        }
        else if(holder instanceof HomeLiveWidescreenViewListHolder){
            HomeLiveWidescreenViewListHolder widescreenViewListHolder=(HomeLiveWidescreenViewListHolder)holder;
            widescreenViewListHolder.setData(context,content);
        }
        else if(holder instanceof LiveWithTimeViewHolder){
            LiveWithTimeViewHolder liveViewListHolder=(LiveWithTimeViewHolder)holder;
            liveViewListHolder.setData(context,content);
        }else if(holder instanceof BaoLiaoViewHolder){
            BaoLiaoViewHolder baoLiaoViewHolder=(BaoLiaoViewHolder)holder;
            baoLiaoViewHolder.setContent(content,context);
        }
        else if(holder instanceof ADViewHolder){
            ADViewHolder adViewHolder=(ADViewHolder)holder;
            adViewHolder.setData(content,context);
        }
        else if(holder instanceof ADViewHolder1){
            ADViewHolder1 adViewHolder1=(ADViewHolder1)holder;
            adViewHolder1.setData(content,context);
        }
        else if(holder instanceof ADViewHolder182){
            ADViewHolder182 adViewHolder182=(ADViewHolder182)holder;
            adViewHolder182.setData(content,context);
        }
        else if(holder instanceof SpecialColumnViewHolder){
            SpecialColumnViewHolder specialColumnViewHolder=(SpecialColumnViewHolder)holder;
            specialColumnViewHolder.setContent(content,context);
        }
        else if(holder instanceof HuoDongWithCardViewHolder){
            HuoDongWithCardViewHolder huoDongViewHolder=(HuoDongWithCardViewHolder)holder;
            huoDongViewHolder.setData(context,content);
        }
        else if(holder instanceof AudioViewHolderSimpleLeft){
            AudioViewHolderSimpleLeft audioViewHolder=(AudioViewHolderSimpleLeft)holder;
            audioViewHolder.setData(context,content);
        }
        else if(holder instanceof AudioViewHolderRightImage){
            AudioViewHolderRightImage audioViewHolder=(AudioViewHolderRightImage)holder;
            audioViewHolder.setContent(content,context);
        }
        else if(holder instanceof BannerViewHolder){
            // Banner rows clear the row-wide listener, like the scroll and flash holders in the
            // first chain.
            holder.itemView.setOnClickListener(null);
            BannerViewHolder bannerViewHolder=(BannerViewHolder)holder;
            bannerViewHolder.setContent(content);
        }
        else if(holder instanceof HomeBannerViewHolder){
            holder.itemView.setOnClickListener(null);
            HomeBannerViewHolder bannerViewHolder=(HomeBannerViewHolder)holder;
            bannerViewHolder.setContent(content);
        }
        else if(holder instanceof RecommendShortVideoViewHolder){
            RecommendShortVideoViewHolder viewHolderRight=(RecommendShortVideoViewHolder)holder;
            viewHolderRight.setContent(content,context);
        }
        else if(holder instanceof SingleRightPicViewHolder){
            SingleRightPicViewHolder singleRightPicViewHolder=(SingleRightPicViewHolder)holder;
            singleRightPicViewHolder.setContent(content,context);
        }
        else if(holder instanceof SurveyListItemViewHolder){
            SurveyListItemViewHolder surveyListItemViewHolder=(SurveyListItemViewHolder)holder;
            surveyListItemViewHolder.setContent(context,content);
        } else if(holder instanceof FollowViewHolder){
            FollowViewHolder followViewHolder=(FollowViewHolder)holder;
            followViewHolder.setContent(content,context);
        } else if(holder instanceof SingleSelfMediaViewHolder){
            SingleSelfMediaViewHolder singleSelfMediaViewHolder=(SingleSelfMediaViewHolder)holder;
            singleSelfMediaViewHolder.setContent(content,context);
        } else if(holder instanceof MultipleSelfMediaViewHolder){
            MultipleSelfMediaViewHolder multipleSelfMediaViewHolder=(MultipleSelfMediaViewHolder)holder;
            multipleSelfMediaViewHolder.setContent(content,context);
        } else if(holder instanceof ExternalLinkViewHolder) {
            ExternalLinkViewHolder externalLinkViewHolder=(ExternalLinkViewHolder)holder;
            externalLinkViewHolder.setContent(content,context);
        }else if(holder instanceof SquarePicViewHolder) {
            SquarePicViewHolder squarePicViewHolder=(SquarePicViewHolder)holder;
            squarePicViewHolder.setContent(content,context);
        }else if(holder instanceof HorizontalScrollSmallPicViewHolder) {
            HorizontalScrollSmallPicViewHolder horizontalScrollPicViewHolder=(HorizontalScrollSmallPicViewHolder)holder;
            horizontalScrollPicViewHolder.setContent(content,context);
        }else if(holder instanceof SmallPicVideoViewHolder) {
            SmallPicVideoViewHolder smallPicVideoViewHolder=(SmallPicVideoViewHolder)holder;
            smallPicVideoViewHolder.setContent(content,context);
        }else if(holder instanceof TwoToThreeVideoViewHolder) {
            TwoToThreeVideoViewHolder twoToThreeVideoViewHolder=(TwoToThreeVideoViewHolder)holder;
            twoToThreeVideoViewHolder.setContent(content,context);
        }else if(holder instanceof SmallPicOperationViewHolder) {
            SmallPicOperationViewHolder smallPicOperationViewHolder=(SmallPicOperationViewHolder)holder;
            smallPicOperationViewHolder.setContent(content,context);
        }else if(holder instanceof SpecialHorizontalScrollViewHolder) {
            SpecialHorizontalScrollViewHolder specialHorizontalScrollViewHolder=(SpecialHorizontalScrollViewHolder)holder;
            specialHorizontalScrollViewHolder.setContent(content,context);
        }
        else if(holder instanceof RecommendServiceViewHolder) {
            RecommendServiceViewHolder recommendServiceViewHolder=(RecommendServiceViewHolder)holder;
            recommendServiceViewHolder.setContent(content,context);
        }
        else if(holder instanceof SmallPicLiveWithTimeViewHolder) {
            SmallPicLiveWithTimeViewHolder smallPicLiveWithTimeViewHolder=(SmallPicLiveWithTimeViewHolder)holder;
            smallPicLiveWithTimeViewHolder.setData(context,content);
        }
        else if(holder instanceof TopLiveViewHolder) {
            TopLiveViewHolder topLiveViewHolder=(TopLiveViewHolder)holder;
            topLiveViewHolder.setData(content);
        }
    }
    /**
     * Marks the clicked item as read and refreshes its row. The date string uses the device's
     * default time zone, so the value stored is the local calendar day as year-month-day text. The
     * cache is saved right after the entry is added, once per click. Only the six holder types
     * below are rebound here; other rows keep their current views until RecyclerView rebinds them.
     */
    private void clickShowAreadRed(String id,RecyclerView.ViewHolder holder,Content content){
        // A new formatter is created on each click rather than kept in a field; SimpleDateFormat
        // instances are not thread-safe.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");               // 获取年月日
        Date curDate    =   new   Date(System.currentTimeMillis());                                                         // 获取当前时间
        String time     =   df.format( curDate );
        BizUtils.getReadCacheHashList().putInformation(id, time);
        BizUtils.getReadCacheHashList().save(context);
        // Runs setContent again on the clicked holder with the same content and context it was
        // bound with, right after the cache was updated.
        if(holder instanceof MediaContentListViewHolder){
            MediaContentListViewHolder viewHolder = (MediaContentListViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof NewsHotViewHolder){
            NewsHotViewHolder viewHolder = (NewsHotViewHolder) holder;
            viewHolder.setContent(content,context);
        }
        else if(holder instanceof NoPicViewHolder){
            NoPicViewHolder viewHolder = (NoPicViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof SinglePicViewHolder){
            SinglePicViewHolder viewHolder = (SinglePicViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof ThreePicViewHolder){
            ThreePicViewHolder viewHolder = (ThreePicViewHolder) holder;
            viewHolder.setContent(content,context);
        }else if(holder instanceof BigPicViewHolder){
            BigPicViewHolder viewHolder = (BigPicViewHolder) holder;
            viewHolder.setContent(content,context);
        }
    }

    /**
     * Returns null instead of throwing when no list was supplied; an index outside a non-null list
     * still throws from List.get.
     */
    public Content getItem(int position){
        if(contents!=null){
            return contents.get(position);
        }
        return null;
    }

    /**
     * Zero when no list was given, so RecyclerView creates and binds no rows.
     */
    @Override
    public int getItemCount() {
        if(contents!=null)
        return contents.size();
        return 0;
    }
    /**
     * Uses the position itself as the id, so an item's id changes whenever items are inserted or
     * removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the holder's itemView and the position captured at that holder's latest bind.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
    /**
     * Optional. When null, clicks still go to the BP listener and update the read cache, but no
     * item callback runs.
     */
    private OnItemClickListener mOnItemClickListener;
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Optional. When set, it is called first on every row click, with a new map of item fields
     * built for that click.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }
    /**
     * Only stores the two values into rateW and rateH.
     */
    public void setTopViewHodleRata(int rataW,int rataH){
        this.rateW=rataW;
        this.rateH=rataH;
    }

}
