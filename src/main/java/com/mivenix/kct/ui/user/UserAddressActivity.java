/*
 * Lists the current user's delivery addresses and lets a row be picked, edited, deleted or made
 * default. initEventAndData wires the adapter, with this activity as its item listener, and the
 * pull-to-refresh listener. Each onResume then starts the spinner and calls initData, which
 * fetches the addresses for the singleton user's id through the token-authenticated API.
 * addressList is shared: a fetch replaces it, a delete removes an entry from it, and edit, delete
 * and default read rows from it by adapter position. Picking a row returns it to the caller
 * through setResult and closes the screen.
 */
package com.mivenix.kct.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.UserReceiveAddress;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.adapter.UserReceiveAddressAdapter;
import com.mivenix.kct.ui.user.listeners.MyOnItemClickListener;
import com.mivenix.kct.utils.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserAddressActivity extends BaseActivityByDust implements MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;

    @ViewInject(R.id.userAddressList)
    private RecyclerView userAddressList;

    @ViewInject(R.id.userAddressList_srf)
    private SwipeRefreshLayout userAddressList_srf;

    /**
     * Null until the first initData call. Item handlers index into it with adapter positions.
     */
    private List<UserReceiveAddress> addressList;

    private UserReceiveAddressAdapter adapter;
    /**
     * Singleton taken once in initEventAndData. Its user id is sent with every fetch.
     */
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.activity_useraddress;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("+ 新增");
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
        // Refetching on every resume shows changes made in the add or edit screen once the user
        // returns here.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

    private void initData() {
        // The list keeps the rows shown by the adapter until the response replaces it.
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        BaseAuthTokenApi.getUserAddresses(user.getUserId(), new AuthTokenObserver() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    String suc = obj.getString("suc");
                    String message = obj.getString("message");
                    // Only a "suc" value of "1" counts as success. Any other value shows the
                    // server's message as a toast.
                    if ("1".equals(suc)) {
                        addressList = JsonParser.getAddresses(s);
                        // The adapter always shows the new list. An empty result also shows a toast.
                        adapter.setAddressList(addressList);
                        adapter.notifyDataSetChanged();
                        if (addressList.size() == 0) {
                            showToast("暂无收货地址");
                        }
                    } else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    // Parse errors go to the observer's own onError, and the finally block below
                    // still stops the spinner.
                    this.onError(e);
                } finally {
                    // The spinner stops after success, server rejection and parse failure alike.
                    userAddressList_srf.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                userAddressList_srf.setRefreshing(false);
                // On token expiry the spinner stops without a toast. Every other failure shows a
                // generic failure toast.
                if (e instanceof TokenExpirationException) return;
                showToast("获取数据失败");
            }
        });
    }

    @Event(R.id.userAddressBackIcon)
    private void onUserAddressBackIconClick(View v) {
        finish();
    }


    @Event(R.id.userAddressAdd)
    private void onUserAddressAddClick(View v) {
        startActivity(new Intent(this, AddUserAddressActivity.class));
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;
        // Dispatches on the id of the clicked child view within the row.
        switch (v.getId()) {
            case R.id.item_view:
                // The row click reads the address from the view's tag, not from addressList. A
                // null tag does nothing and leaves the screen open, and otherwise the address goes
                // back under the "address" extra with RESULT_OK.
                UserReceiveAddress address = (UserReceiveAddress) v.getTag();
                if (address != null) {
                    intent = new Intent();
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.useraddress_delete:
                deleteUserAddress(position);
                break;
            case R.id.useraddress_modify:

                // Editing passes the row as "userReceiveAddress" with comeFrom 1. The onResume
                // reload shows the saved change on return.
                UserReceiveAddress mAddress = addressList.get(position);

                intent = new Intent();
                intent.setClass(this, AddUserAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userReceiveAddress", mAddress);
                intent.putExtras(bundle);
                intent.putExtra("comeFrom", 1);
                startActivity(intent);

                break;
            case R.id.chooseDefauleAddress:
                setDefaultAddress(position);
                break;

        }
    }

    private void deleteUserAddress(final int position) {
        // Deletes by the id of the address at position. On "1", that index is removed locally and
        // the list redrawn without refetching.
        Api.deleteUserAddress(addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    String suc = obj.getString("suc");
                    String message = obj.getString("message");
                    if ("1".equals(suc)) {
                        showToast("删除成功");
                        addressList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    // A parse failure is only logged, so no toast appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors and cancellations both show the delete-failed toast.
                showToast("删除失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                showToast("删除失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setDefaultAddress(final int position) {
        userAddressList_srf.setRefreshing(true);
        // Sends "1" with the address id. onSuccess ignores the body and reloads the whole list
        // through initData, whose callbacks stop the spinner started here.
        Api.setupDefaultAddress("1", addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                initData();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                userAddressList_srf.setRefreshing(false);
                showToast("设置默认地址失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // A cancellation stops the spinner without a toast.
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Turns the spinner on explicitly, then refetches the same way onResume does.
        userAddressList_srf.setRefreshing(true);
        initData();
    }
}
