/*
 * Shows the current User's receive addresses in a pull-to-refresh list and reloads them from the
 * server on every resume and every swipe. The adapter reports taps back through onItemClick, which
 * picks an action by view id: set the default address, open the edit screen, delete the entry, or
 * return the tapped address to the caller as an activity result. The addressList field is shared
 * by the load, edit and delete paths, so a position from the adapter indexes whatever list the
 * last successful load installed. Setting a default does not patch the list locally; it triggers a
 * full reload instead.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.UserReceiveAddressAdapter;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.listener.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * This instance is both the adapter's item listener and the swipe layout's refresh listener, so
 * row taps and pull-downs both arrive here.
 */
public class UserAddressActivity extends JBaseActivity implements MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private TextView userAddressAdd;
    private SwipeRefreshLayout userAddressList_srf;
    private RecyclerView userAddressList;
    private UserReceiveAddressAdapter adapter;
    /**
     * Holds the list last handed to the adapter. A successful load replaces it, and a confirmed
     * delete shrinks it in place. Positions passed to onItemClick index into it.
     */
    private List<UserReceiveAddress> addressList;
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_useraddress;
    }

    /**
     * Only views and listeners are wired here and no request is made; loading is left to onResume.
     */
    @Override
    protected void initEventAndData() {
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        userAddressList_srf = (SwipeRefreshLayout) findViewById(R.id.userAddressList_srf);
        userAddressList = (RecyclerView) findViewById(R.id.userAddressList);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);

        userHeaderBackIcon.setOnClickListener(v -> finish());

        // The add button opens the editor without extras, so the editor gets no address and no
        // comeFrom value. On return, onResume reloads the list, which is how a new address shows
        // up.
        userAddressAdd.setOnClickListener(v -> {
            startActivity(new Intent(UserAddressActivity.this, AddUserAddressActivity.class));
        });
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("添加");
        // The User instance is kept, and initData takes its user id for each request.
        user = User.getInstance();

        userAddressList_srf.setOnRefreshListener(this);
        userAddressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserReceiveAddressAdapter(this);
        adapter.setListener(this);
        userAddressList.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is switched on before the request because the callbacks in initData only
        // ever switch it off.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

    private void initData() {
        // A fresh list is built on every successful load. The adapter gets the new list even when
        // it holds no address.
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        // Only a suc value equal to the string "1" counts as success. Any other value shows the
        // server's message and leaves the current list on screen.
        TJAppProviderImplWrap.getInstance().requestGetUserAddresses(user.getUserId(), new AuthTokenObserver() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        addressList = JifenParser.getAddresses(result);
                        adapter.setAddressList(addressList);
                        adapter.notifyDataSetChanged();
                        if (addressList.size() == 0) {
                            ToastUtils.showToast("暂无收货地址");
                        }
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    // A parse failure is handed to the observer's onError. The finally block below
                    // still stops the spinner.
                    onError(e);
                } finally {
                    // This runs for every outcome of onSuccess, including a JSONException, so the
                    // spinner never stays on after a response.
                    userAddressList_srf.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                userAddressList_srf.setRefreshing(false);
                // An expired token ends here without a toast. The spinner has already been stopped
                // on the line above.
                if (e instanceof TokenExpirationException) {
                    return;
                }
                ToastUtils.showToast("获取数据失败");
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.chooseDefauleAddress) {
            setDefaultAddress(position);
        } else if (viewId == R.id.useraddress_modify) {
            // Edit sends the chosen address serialized under "userReceiveAddress" together with
            // comeFrom 1. That pair is what tells AddUserAddressActivity apart from the plain add
            // path, which sends neither.
            UserReceiveAddress userReceiveAddress = addressList.get(position);
            Intent intent = new Intent();
            intent.setClass(UserAddressActivity.this, AddUserAddressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userReceiveAddress", userReceiveAddress);
            intent.putExtras(bundle);
            intent.putExtra("comeFrom", 1);
            startActivity(intent);
        } else if (viewId == R.id.useraddress_delete) {
            deleteUserAddress(position);
        } else if (viewId == R.id.item_view) {
            // Selecting a row takes the address from the view's tag, not from the position. A null
            // tag leaves the screen open; otherwise the address returns to the caller under
            // "address" with RESULT_OK.
            UserReceiveAddress address = (UserReceiveAddress) view.getTag();
            if (address != null) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void deleteUserAddress(final int position) {
        // The server deletes first. The local row is dropped only when suc is "1", so a refused
        // request or a network error leaves the list unchanged.
        JiFengApi.deleteUserAddress(addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("删除成功");

                        // Removes the row by the position captured when the tap happened, then
                        // redraws the whole list rather than animating one removal.
                        addressList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    // Malformed JSON only prints the stack trace: no toast, and the list is
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void setDefaultAddress(int position) {
        userAddressList_srf.setRefreshing(true);
        // The spinner starts here and is stopped by the reload that runs after success, so the
        // default mark comes back from the server. A failed call stops it directly.
        JiFengApi.setupDefaultAddress("1", addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                initData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                userAddressList_srf.setRefreshing(false);
                ToastUtils.showToast("设置失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                userAddressList_srf.setRefreshing(false);
                ToastUtils.showToast("设置失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onRefresh() {
        userAddressList_srf.setRefreshing(true);
        initData();
    }
}
