/*
 * Builds one sorted list of an activity's entries and handles votes for them. onCreateView reads
 * the arguments, picks a grid or a list, wires box ticks into the selected set and entry taps into
 * support, and then calls load. load fetches the entries and the ids open to voting, then hands
 * both to the adapter. A single support and the multi-vote button both go through loggedIn and end
 * in answered, which shows the server's message and calls load again. The ids that voteSelected
 * sends are the ones the box listener put in selected.
 */
package com.tj.huodong.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One order of an activity's entries (newest or most supported): the entries in the activity's
 * form (applyFormType 1 a two-column photo wall, else a list with pictures). Tapping an entry
 * supports it; where the activity lets a member pick several, the entries get boxes and the vote
 * button sends the ticked ones, at most multiselectNumber.
 */
public class HuodongJoinListSortFragment extends Fragment {

    /**
     * load always asks for page 1 with this size, so the list holds at most 20 entries.
     */
    private static final int PAGE_SIZE = 20;

    private int activityId;
    private int sortType;
    private int applyFormType;
    private boolean isMultiselect;
    private int multiselectNumber;
    private HuodongJoinlistAdapter adapter;
    /**
     * Ids of ticked entries. Because it is a set, ticking an entry whose id is already held adds
     * no second copy.
     */
    private final HashSet<Integer> selected = new HashSet<>();
    private TextView emptyView;

    /**
     * Copies extras into a new Bundle, so adding sortType leaves the caller's Bundle unchanged.
     * extras must carry activityId, applyFormType, isMultiselect and multiselectNumber; a missing
     * key reads back as 0 or false in onCreateView.
     */
    public static HuodongJoinListSortFragment newInstance(Bundle extras, int sortType) {
        Bundle args = new Bundle(extras);
        args.putInt("sortType", sortType);
        HuodongJoinListSortFragment fragment = new HuodongJoinListSortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether an entry may be voted for: voteApplyFormIds names the entries in the vote, separated by
     * commas; when it is empty every entry is in it.
     */
    public static boolean iFSelect(String voteApplyFormIds, int applyFormId) {
        // TextUtils.isEmpty is also true for null, so a missing id list means no restriction.
        if (TextUtils.isEmpty(voteApplyFormIds)) {
            return true;
        }
        for (String id : voteApplyFormIds.split(",")) {
            // Example: "12, 7" with applyFormId 7 splits into "12" and " 7", and trim turns " 7"
            // into "7", so the method returns true.
            if (id.trim().equals(String.valueOf(applyFormId))) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.huodong_fragment_joinlist_sort, container, false);
        Bundle args = getArguments();
        // getArguments is null unless setArguments was called, as newInstance does. Without it
        // these reads throw.
        activityId = args.getInt("activityId");
        sortType = args.getInt("sortType");
        applyFormType = args.getInt("applyFormType");
        isMultiselect = args.getBoolean("isMultiselect");
        multiselectNumber = args.getInt("multiselectNumber");
        emptyView = view.findViewById(R.id.tv_joinlist_empty);
        RecyclerView list = view.findViewById(R.id.recyclerview_joinlist);
        // Any applyFormType other than 1, including 0 from a missing key, gives type 2, a
        // single-column list.
        int itemType = applyFormType == 1 ? 1 : 2;
        list.setLayoutManager(itemType == 1 ? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
        adapter = new HuodongJoinlistAdapter(getContext(), itemType);
        adapter.setIsMultiselect(isMultiselect);
        adapter.setSelectedItemIdsSet(selected);
        adapter.setOnClickSelect(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The adapter must tag each box with its ApplyFormListItem, because the cast
                // relies on that tag.
                int id = ((ApplyFormListItem) button.getTag()).getApplyFormId();
                if (!checked) {
                    selected.remove(id);
                } else if (selected.size() >= multiselectNumber) {
                    ToastUtils.showToast("最多选择" + multiselectNumber + "个作品");
                    // Unticking calls this listener again with checked false. The id was never
                    // added, so the remove leaves the set unchanged.
                    button.setChecked(false);
                } else {
                    selected.add(id);
                }
            }
        });
        adapter.setOnItemClickListener(new HuodongJoinlistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In multiselect mode a tap on the entry does nothing, because choices go through
                // the boxes and the vote button.
                if (!isMultiselect) {
                    support(adapter.getItem(position));
                }
            }
        });
        list.setAdapter(adapter);
        View vote = view.findViewById(R.id.btn_joinlist_vote);
        vote.setVisibility(isMultiselect ? View.VISIBLE : View.GONE);
        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voteSelected();
            }
        });
        // First fetch. answered calls load again after each vote.
        load();
        return view;
    }

    private void load() {
        HuoDongApi.getHuodongJoinListData(String.valueOf(User.getInstance().getUserId()), activityId, sortType, 1, PAGE_SIZE, new Done() {
            @Override
            public void onSuccess(String result) {
                // If parsing fails, the method returns early from the catch, so the adapter keeps
                // its previous data and the empty text is left as it was.
                List<ApplyFormListItem> items = new ArrayList<>();
                String voteIds = "";
                try {
                    JSONObject data = new JSONObject(HuodongPaser.filterData(result).toString());
                    // If data has no list, optJSONArray gives null and toString throws. The catch
                    // turns that into the failure toast.
                    items = new Gson().fromJson(data.optJSONArray("list").toString(), new TypeToken<List<ApplyFormListItem>>() {
                    }.getType());
                    // optString gives an empty string when the key is missing, and iFSelect treats
                    // an empty string as every entry being open.
                    voteIds = data.optString("voteApplyFormIds");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("加载失败");
                    return;
                }
                // The ids are set before the list so the adapter holds both when
                // notifyDataSetChanged redraws.
                adapter.setVoteApplyFormIds(voteIds);
                adapter.setApplyFormList(items);
                adapter.notifyDataSetChanged();
                // The empty text shows only after a successful load with zero entries.
                emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * When no one is logged in, this opens the login screen and returns false. The caller then
     * stops, so the user has to tap again after logging in.
     */
    private boolean loggedIn() {
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(getContext());
            return false;
        }
        return true;
    }

    private void support(ApplyFormListItem item) {
        // A null item is ignored, and so is a tap while logged out.
        if (item == null || !loggedIn()) {
            return;
        }
        HuoDongApi.topApplyForm(item.getApplyFormId(), User.getInstance().getUserId(), new Done() {
            @Override
            public void onSuccess(String result) {
                answered(result);
            }
        });
    }

    private void voteSelected() {
        if (!loggedIn()) {
            return;
        }
        // Login is checked first, so a logged-out user is sent to log in before being asked to
        // pick entries.
        if (selected.isEmpty()) {
            ToastUtils.showToast("请选择作品");
            return;
        }
        // TextUtils.join follows the set's iteration order, which HashSet does not fix, so {7, 12}
        // may go as "7,12" or "12,7".
        HuoDongApi.multiselectTopApplyForm(TextUtils.join(",", selected), activityId, new Done() {
            @Override
            public void onSuccess(String result) {
                answered(result);
                adapter.setIfNoCleanEdite(true);
            }
        });
    }

    /** The server's word on a vote; the list is read again so the counts are current. */
    private void answered(String result) {
        try {
            // Whatever message the reply holds is shown, whether the vote passed or not. A missing
            // message gives an empty toast, and a body that is not JSON gives the failure toast.
            ToastUtils.showToast(new JSONObject(result).optString("message"));
        } catch (Exception e) {
            ToastUtils.showToast("投票失败");
        }
        // Reloads whatever the outcome, so support counts and voting ids come fresh from the
        // server.
        load();
    }

    /**
     * Shared base for this fragment's requests, so each call supplies only onSuccess. Errors show
     * one network toast, and cancel and finish do nothing.
     */
    private abstract static class Done implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showToast("网络请求失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
