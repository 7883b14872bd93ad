/*
 * Shows a list of category items, lets the user narrow it by keyword, and returns the tapped item
 * to the caller. initData wires the views and asks the presenter to load items, using the code
 * from an incoming MccBigBean when one is passed and an empty code otherwise. updateList stores
 * the loaded list and shows it. A keyboard search runs filter against that stored list on an io
 * thread and shows the matches on the main thread, while emptying the box restores the full list.
 * A tap returns the MccSmallBean under "mccBean" with RESULT_OK and closes the screen.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.MccAdapter;
import com.taldalix.taldalix_agent.model.MccBigBean;
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.v2.presenter.MccTypePresenter;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import per.goweii.actionbarex.listener.OnLeftImageClickListener;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

//经营类型选择
public class ActMcc extends XActivity<MccTypePresenter> {
    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private ClearNormalEditText filterEdit;

    private MccAdapter adapter;
    /**
     * Holds the last full list given to updateList. filter always reads from here rather than from
     * the adapter, so a second search does not narrow an already filtered list. It starts empty,
     * which makes filter return at once until data arrives.
     */
    List mccList = new ArrayList();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mcc;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        recyclerView = rootView.findViewById(R.id.rv);
        filterEdit = rootView.findViewById(R.id.filter_edit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Clearing the title and loading with an empty code drops the category that came
                // from KEY_INFO and reloads with no code.
                actionBar.getTitleTextView().setText("");
                getP().loadMccTypes("");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MccAdapter(new ArrayList());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which may be a filtered list, so
                // the item returned is the one actually on screen.
                MccSmallBean bean = (MccSmallBean) adapter.getData().get(position);

                Intent intent = new Intent();
                intent.putExtra("mccBean", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action filters; returning false for any other action
                // leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(filterEdit);
                    String keyword = filterEdit.getText().toString().trim();
                    filter(keyword);

                    return true;
                }
                return false;
            }
        });
        filterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Once the text becomes empty, the full cached list is shown again without calling
                // filter, and the keyboard and focus are dropped. Non-empty edits change nothing
                // until search is pressed.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(filterEdit);
                    filterEdit.clearFocus();
                    adapter.setNewData(mccList);
                }
            }
        });
        // The caller may pass a parent category under "KEY_INFO"; its description becomes the
        // title and its code scopes the load.
        MccBigBean bean = (MccBigBean) getIntent().getParcelableExtra("KEY_INFO");
        if (bean != null) {
            actionBar.getTitleTextView().setText(bean.getMccMoldDesc());
            getP().loadMccTypes(bean.getMccMoldCode());
        } else {
            getP().loadMccTypes("");
        }
    }

    @Override
    public MccTypePresenter newP() {
        return new MccTypePresenter();
    }

    /**
     * Replaces both the cache that filter reads and the shown data, so both refer to the same list
     * object.
     */
    public void updateList(List agents) {
        mccList = agents;
        adapter.setNewData(agents);
    }

    private void filter(String keyword) {
        // With nothing loaded there is nothing to search, so no progress dialog is shown.
        if (mccList == null || mccList.size() <= 0) {
            return;
        }
        showDialog();
        Observable.create(new ObservableOnSubscribe<List<MccSmallBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MccSmallBean>> emitter) {
                List<MccSmallBean> beans = new ArrayList<>();
                // The keyword is trimmed by the caller, so input made only of spaces also yields
                // the whole cached list.
                if (TextUtils.isEmpty(keyword)) {
                    beans = mccList;
                } else {
                    beans.clear();
                    for (MccSmallBean mccBean : (List<MccSmallBean>)mccList) {
                        String mccType = mccBean.getMccType();
                        String mccTypeDesc = mccBean.getMccTypeDesc();
                         // This is a case-sensitive substring match on either the type code or the
                         // description. For example, keyword "54" keeps an item whose type is
                         // "5411", whatever its description.
                         if (mccType.indexOf(keyword) != -1 || mccTypeDesc.indexOf(keyword) != -1) {
                            beans.add(mccBean);
                        }
                    }
                }
                emitter.onNext(beans);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<MccSmallBean>>() {
                    @Override
                    public void accept(List<MccSmallBean> list) {
                        // Closes the dialog opened before the search; observeOn has already moved
                        // this callback to the main thread, so the adapter can be updated here.
                        disDialog();
                        adapter.setNewData(list);
                    }
                });
    }
}
