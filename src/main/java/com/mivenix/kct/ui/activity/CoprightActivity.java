/*
 * Shows a description page whose text comes from the server as HTML. After the views are bound,
 * the back button closes the screen and one cached Volley request is queued. The response body is
 * rendered into the text view, and a failed request or a failed render shows DEFAULT_ABOUT
 * instead. Images in the HTML arrive later: each starts as an empty URLDrawable and, once loaded,
 * is scaled to screen width, after which the text is set again.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseGetAboutEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class CoprightActivity extends BaseSwipeBackActivity
{
	// Shown when the description cannot be loaded or displayed
	private static final String DEFAULT_ABOUT = "示例新闻客户端，是由示例日报倾力打造的官方移动端产品，是基于专业媒体强大的内容生产和资源优势，主打“本地资讯+生活服务”的移动资讯服务平台。它秉承示例日报“全心全意为市民服务”宗旨，扎根沃土，服务为本，内容为王，为读者传讯，为英雄立传，为历史存档。秉承一切以用户体验为中心的宗旨，示例新闻客户端不仅给你提供个性化、本地化的新闻资讯、生活服务，还具有爆料、分享等功能，是一款能读能用，接地气又好玩的智能应用。";

	/**
	 * Filled from about_content by the view injector; it stays null until inject runs and is set
	 * back to null by reset.
	 */
	@InjectView(R.id.about_content)
	TextView aboutContent;
	@InjectView(R.id.top_back)
	ImageButton topback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	protected int getContentViewLayoutID() {
		// The layout must contain about_content and top_back, since both are looked up as required
		// views.
		return R.layout.activity_copright;
	}

	@Override
	protected boolean isApplyKitKatTranslucency() {
		return false;
	}

	@Override
	protected boolean isApplyStatusBarTranslucency() {
		return false;
	}

	@Override
	protected View getLoadingTargetView() {
		return null;
	}

	@Override
	protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
		return null;
	}

	@Override
	protected boolean isBindEventBusHere() {
		return false;
	}

	@Override
	protected void onEventComming(EventCenter eventCenter) {
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
	}

	@Override
	protected void onNetworkDisConnected() {
	}

	@Override
	protected boolean toggleOverridePendingTransition() {
		return false;
	}

	@Override
	protected void initViewsAndEvents() {

		topback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getRequest();
	}

	private void getRequest() {

		GsonRequest<ResponseGetAboutEntity> beanRequest = new GsonRequest<ResponseGetAboutEntity>(
				ServerAddress.of("http://api.example/index.php?m=app&c=index&a=get_news&type=doc&aid=304"), null,
				new TypeToken<ResponseGetAboutEntity>() {
				}.getType(), new Response.Listener<ResponseGetAboutEntity>() {

					@Override
					public void onResponse(ResponseGetAboutEntity response) {
						// A null response or a null body throws inside this block and is caught,
						// so the user still sees DEFAULT_ABOUT.
						try {

							aboutContent.setText(Html.fromHtml(
									response.getBody(), new URLImageParser(
											aboutContent), null));
						} catch (Exception e) {
							aboutContent.setText(Html.fromHtml(DEFAULT_ABOUT));
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Fall back to a built-in description when the request fails
						try {
							aboutContent.setText(Html.fromHtml(DEFAULT_ABOUT));
						} catch (Exception e) {
						}
					}
				});
		beanRequest.setShouldCache(true);
		VolleyHelper.getInstance().getRequestQueue().add(beanRequest);

	}

	/**
	 * Html calls getDrawable once for each img tag while building the text; mTextView is the view
	 * whose text is set again after every image arrives.
	 */
	public class URLImageParser implements Html.ImageGetter {
		TextView mTextView;

		public URLImageParser(TextView t) {
			mTextView = t;
		}

		@Override
		public Drawable getDrawable(String source) {
			// The drawable has to be returned before the image exists, so this placeholder starts
			// with no bitmap and empty bounds and is filled in later by the callback.
			final URLDrawable urlDrawable = new URLDrawable();
			ImageLoader.getInstance().loadImage(source,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap bitmap) {
							DisplayMetrics metric = CoprightActivity.this.getResources()
									.getDisplayMetrics();

							int screenW = metric.widthPixels;
							// Keeps the aspect ratio at screen width: a 400x300 bitmap on a
							// 1080-pixel screen gives 300*1080/400 = 810. The long product avoids
							// int overflow, and max keeps a very wide image at least 1 pixel high.
							int screenH = Math.max(1, (int) ((long) bitmap.getHeight()
									* screenW / bitmap.getWidth()));

							Bitmap newbmp = zoomImage(bitmap, screenW, screenH);

							urlDrawable.bitmap = newbmp;
							// The bounds must be set as well as the bitmap, because the text
							// layout sizes the image span from the drawable's bounds.
							urlDrawable.setBounds(0, 0, screenW, screenH);
							// 手动完成刷新
							mTextView.invalidate();
							// Setting the same text again makes the TextView lay out its spans
							// anew, so the new bounds take effect.
							mTextView.setText(mTextView.getText());
						};

					});
			return urlDrawable;
		}
	}

	/**
	 * Draws the loaded bitmap at the top-left of the canvas. While bitmap is still null it draws
	 * nothing.
	 */
	public class URLDrawable extends BitmapDrawable {
		protected Bitmap bitmap;

		@Override
		public void draw(Canvas canvas) {
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, 0, 0, getPaint());
			}
		}
	}

	/**
	 * Scales each axis on its own, so the result is about newWidth by newHeight whatever the
	 * source ratio. For example, 400x300 to 1080x810 uses 2.7 on both axes; the true argument
	 * turns on filtering.
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
			double newHeight) {
		// 获取这个图片的宽和高
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 计算宽高缩放率
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// 缩放图片动作
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
				(int) height, matrix, true);
		return bitmap;
	}

}
