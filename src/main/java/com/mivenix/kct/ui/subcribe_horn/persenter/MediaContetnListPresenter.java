/*
 * Loads a media channel's content list page by page and pushes each result into the list fragment.
 * A shared Page object tracks which page to request. getData resets it to the first page, while
 * getMoreData reuses whatever page the last non-empty response moved it to, so getData has to run
 * first. Each call builds a request from the fixed media and category ids and passes it through
 * the shared result and lifecycle transformers. It then reports data, empty, error and completion
 * states to the view.
 */
package com.mivenix.kct.ui.subcribe_horn.persenter;

import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentDataBean;
import com.mivenix.kct.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.Page;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MediaContetnListPresenter implements MvpBasePresenter {
	private final MediaContentListFragment mView;
	/**
	 * Both request paths change this object, and it only moves forward when a response holds at
	 * least one item.
	 */
	private  Page page = new Page();
	private final String categoryId;
	private final String mediaId;
	public MediaContetnListPresenter(String mediaId, String categoryId, MediaContentListFragment mView) {
		this.mediaId = mediaId;
		this.categoryId = categoryId;
		this.mView = mView;
	}

	@Override
	public void getData(boolean isPullDownRefresh) {
		page.setFirstPage();
		RetrofitHelper.getBaseApi().getSelfContentList(mediaId,categoryId, page.getPageNo(), page.getPageSize())
				.compose(RxHelper.handleResult())
				.compose(mView.bindToLife())
				.subscribe(new Observer<ContentDataBean>() {
					@Override
					public void onSubscribe(Disposable d) {
						// A pull-down refresh shows its own indicator, so the loading view appears
						// only for a plain first load.
						if (!isPullDownRefresh) {
							mView.showLoading();
						}
					}

					@Override
					public void onNext(ContentDataBean contentBeans) {
						List<ContentBean> list = contentBeans.getList();
						mView.loadData(list);
						// On a null or empty list the page is not advanced, so a later getMoreData
						// asks for the first page again.
						if (list != null && list.size() > 0) {
							page.nextPage();
						}else {
							mView.ShowNoData();
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						mView.showNetError();
					}

					@Override
					public void onComplete() {
						mView.hideLoading();
					}
				});
	}

	@Override
	public void getMoreData() {
		// There is no page reset here. For example, after a first load that returned items the
		// page has moved to the second, and that is the one requested now.
		RetrofitHelper.getBaseApi().getSelfContentList(mediaId,categoryId, page.getPageNo(), page.getPageSize())
				.compose(RxHelper.handleResult())
				.compose(mView.bindToLife())
				.subscribe(new Observer<ContentDataBean>() {
					@Override
					public void onSubscribe(Disposable d) {}

					@Override
					public void onNext(ContentDataBean contentBeans) {
						List<ContentBean> list = contentBeans.getList();
						mView.loadMoreData(list);
						if (list != null && list.size() > 0) {
							page.nextPage();
						}else {
							mView.NoMoreData();
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						mView.showNetError();
					}

					@Override
					public void onComplete() {
						mView.hideLoading();
					}
				});
	}

}
