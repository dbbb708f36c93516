/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and district, built
 * from the AreaListBean tree given to the constructor, and reports the chosen names to an
 * OnAreaPickedListener. Construction runs all setup: window layout, content view, flattening the
 * tree into name-keyed maps, filling the province wheel, preselecting a default province and
 * cascading into the city and district wheels. After that, each wheel change comes back through
 * onChanged, which refreshes the wheels below it and the mCurrent* fields; the complete button
 * hands those fields to the listener.
 */
package com.mivenix.kct.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.AreaListBean;
import com.mivenix.kct.bean.DistrictModel;
import com.mivenix.kct.ui.user.listeners.OnAreaPickedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class UserAddressPickerDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Province names in the same order as the bean list, so a province wheel index maps straight
     * to a name and to the keys of the maps below.
     */
    protected String[] mProvinceDatas;
    /**
     * Current selection, rewritten by setDefaultArea, updateCities, updateAreas and onChanged, and
     * read when the complete button is pressed.
     */
    protected String mCurrentProviceName = "";
    protected String mCurrentCityName = "";
    protected String mCurrentDistrictName = "";
    protected String mCurrentZipCode = "";
    /**
     * Province name to its city names, in bean order.
     */
    protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /**
     * City name to its district names. A city named 市辖区 is keyed by province name plus city name
     * instead, so entries with that same city name under different provinces do not overwrite each
     * other; every lookup tries the plain key first, then the combined one.
     */
    protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
    /**
     * District name to its code, plus city name to code for cities without districts; a repeated
     * name keeps the code put last.
     */
    protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView mCloseAddressPicker;
    private TextView mCompleteAddressPicker;
    private AreaListBean mDatasBeanList;
    private OnAreaPickedListener areaPickedListener;
    private  Context context;
    /**
     * The whole view is built inside the constructor, so datasBeanList must already be filled in.
     * Each instance keeps the context it was given.
     */
    public UserAddressPickerDialog(Context context, OnAreaPickedListener areaPickedListener, AreaListBean datasBeanList) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.areaPickedListener = areaPickedListener;
        this.mDatasBeanList = datasBeanList;
        // init must run after the fields are set, because setUpData reads mDatasBeanList and
        // passes context to the wheel adapters.
        init();
    }

    /**
     * Full width, anchored to the bottom, 50% dim behind, cancellable by back or an outside touch.
     * Assigning p.flags replaces the window's existing flags with FLAG_DIM_BEHIND alone.
     */
    private void setDialoglayout() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.dimAmount = 0.5f;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setGravity(Gravity.BOTTOM);//设置显示在底部
        getWindow().setAttributes(p);     //设置生效
        getWindow().setWindowAnimations(R.style.bottomPopupAnimation);//设置动画
    }

    /**
     * Views are looked up before setUpData drives the wheels. Change listeners are attached only
     * afterwards, so the setCurrentItem calls made during setup are not routed back through
     * onChanged.
     */
    protected void init() {
        setDialoglayout();
        setContentView(R.layout.activity_addresspicker);
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mCloseAddressPicker = (TextView) findViewById(R.id.close_addresspicker);
        mCloseAddressPicker.setOnClickListener(this);
        mCompleteAddressPicker = (TextView) findViewById(R.id.complete_addresspicker);
        mCompleteAddressPicker.setOnClickListener(this);

        setUpData();
        setUpListener();
    }

    /**
     * Complete passes only the three names, not mCurrentZipCode, then dismisses; close dismisses
     * without calling the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_addresspicker:
                areaPickedListener.getPickedArea(mCurrentProviceName, mCurrentCityName, mCurrentDistrictName);
                dismiss();
                break;
            case R.id.close_addresspicker:
                dismiss();
                break;
        }
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);


    }

    /**
     * A province change rebuilds both lower wheels through updateCities, and a city change
     * rebuilds the district wheel. A district change looks up the city's list by plain key, then
     * by province+city key, and uses newValue as the index. When both lookups fail, as for the
     * blank placeholder row, the district name and code stay unchanged.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            String areas[] = mDistrictDatasMap.get(mCurrentCityName);

            if (areas == null) {
                areas = mDistrictDatasMap.get(mCurrentProviceName+mCurrentCityName);
            }
            if (areas != null) {
                mCurrentDistrictName = areas[newValue];
                mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
            }
        }
    }

    /**
     * 初始化省市区数据并显示
     */
    private void setUpData() {
        initProvinceData();

        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
        // Runs after the adapter is set so the index it selects is in range. updateCities then
        // reads that wheel position, so the default province carries through while city and
        // district reset to their first entries.
        setDefaultArea();
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        updateCities();
        updateAreas();
    }

    /**
     * Finds the province named 湖北省, moves the province wheel to it and takes its first city and
     * that city's first district. The loop does not stop at a match, so the last duplicate wins.
     * With no match, the wheel stays put and the names keep their empty defaults.
     */
    private void setDefaultArea(){
        List<AreaListBean.DatasBean> datas = mDatasBeanList.getDatas();
        if (datas != null && !datas.isEmpty()){
            for (int i = 0;i<datas.size();i++){
                String name = datas.get(i).getName();
                if (TextUtils.equals(name, "湖北省")){
                    mCurrentProviceName = name;
                    mViewProvince.setCurrentItem(i);
                    List<AreaListBean.DatasBean.ChildrenBeanX> cityBeans = datas.get(i).getChildren();
                    if (cityBeans != null && !cityBeans.isEmpty()){
                        mCurrentCityName = cityBeans.get(0).getName();
                        List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> areaBeans = cityBeans.get(0).getChildren();
                        mCurrentDistrictName = areaBeans.get(0).getName();
                        mCurrentZipCode = areaBeans.get(0).getCode();
                    }

                }


            }
        }

    }

    /**
     * Example: with province P and city 市辖区 selected, the plain key finds nothing, so P市辖区 is
     * tried. If neither key gives a non-empty list, one blank row is shown and the district name
     * becomes empty. Otherwise the first district is selected and its code is looked up, which is
     * null when that name has no entry.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // An empty name results when the province has no city list or the index is past its end.
        mCurrentCityName = cities != null && pCurrent < cities.length ? cities[pCurrent] : "";
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            areas = mDistrictDatasMap.get(mCurrentProviceName+mCurrentCityName);
            if (areas == null || areas.length == 0) {
                areas = new String[]{""};

                mCurrentDistrictName = "";
            } else {
                mCurrentDistrictName = mDistrictDatasMap.get(mCurrentProviceName+mCurrentCityName)[0];
            }
        } else {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
        }



        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        mViewDistrict.setCurrentItem(0);
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {

        int pCurrent = mViewProvince.getCurrentItem();
        // Requires a non-empty province list, because the wheel index goes directly into
        // mProvinceDatas.
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        mViewCity.setCurrentItem(0);
        // The city wheel was just reset to item 0, so the districts are rebuilt for that first
        // city.
        updateAreas();
    }



    /**
     * Walks province, then city, then district in one pass. A city with a null or empty district
     * list only records its own code and gets no district entry, so updateAreas later shows a
     * blank district for it. Any Throwable stops the walk and is only logged: what was filled
     * stays, and if mProvinceDatas was already allocated, its later slots stay null.
     */
    protected void initProvinceData() {
           //解析Json数据
        try {
            List<AreaListBean.DatasBean> cityNames = mDatasBeanList.getDatas();
            // 所有省
            mProvinceDatas = new String[cityNames.size()];
            for (int i = 0; i < cityNames.size(); i++) {
                // 遍历所有省的数据
                mProvinceDatas[i] = cityNames.get(i).getName();
                if (mProvinceDatas[i].equals("湖北省")){
                    Log.e("TAG", "initProvinceData: "+mProvinceDatas[i]);
                }
                List<AreaListBean.DatasBean.ChildrenBeanX> cityList = cityNames.get(i).getChildren();
                String[] cityNamesArray = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNamesArray[j] = cityList.get(j).getName();
                    List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> districtList = cityList.get(j).getChildren();
                    if (districtList == null || districtList.isEmpty()){
                        //说明没有区，只有邮政编码
                        mZipcodeDatasMap.put(cityNamesArray[j], cityList.get(j).getCode());
                        continue;
                    }
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getCode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(), districtList.get(k).getCode());
                        districtArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }

                    // 市-区/县的数据，保存到mDistrictDatasMap
                    if (TextUtils.equals(cityNamesArray[j],"市辖区")){
                        //市辖区用省名加以区分
                        mDistrictDatasMap.put(cityNames.get(i).getName()+cityNamesArray[j],distrinctNameArray);

                    }else {
                        mDistrictDatasMap.put(cityNamesArray[j], distrinctNameArray);
                    }
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(cityNames.get(i).getName(), cityNamesArray);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


}
