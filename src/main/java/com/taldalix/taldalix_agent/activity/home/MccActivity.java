/*
 * Lets the user pick one merchant MCC sub-category and hands the chosen item back to the calling
 * screen. initData wires the listeners and asks the presenter for the types under the category
 * code in the "KEY_INFO" extra, or an empty code when that extra is absent. setMccList keeps the
 * full result in mccList and shows it; searching and clearing the box both work from that stored
 * list. Search filters off the main thread by substring match on type and description. Tapping a
 * row returns it in the "mccBean" extra with RESULT_OK and closes the screen.
 */
package com.taldalix.taldalix_agent.activity.home;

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
import com.taldalix.taldalix_agent.persenter.MccTypePresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

/**
 * 商户MCC类别选择列表
 */
public class MccActivity extends XActivity<MccTypePresenter> {

    private SimpleActionBar actionBar;
    private RecyclerView recyclerView;
    private MccAdapter adapter;
    private ClearNormalEditText filterEdit;
    /**
     * Full unfiltered list. The filter reads it, and the empty-text watcher restores it. It starts
     * empty, so filter does nothing until data has been set.
     */
    List<MccSmallBean> mccList = new ArrayList<>();

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        recyclerView = rootView.findViewById(R.id.rv);
        filterEdit = rootView.findViewById(R.id.filter_edit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(() -> finish());
        // Clears the category title and reloads with an empty code, the same call made when no
        // "KEY_INFO" extra was passed.
        actionBar.setOnRightTextClickListener(() -> {
            actionBar.getTitleTextView().setText("");
            getP().loadMccTypes("");
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MccAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data rather than mccList, so after a search the
                // position maps to the filtered row the user actually tapped.
                MccSmallBean mccSmallBean= (MccSmallBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("mccBean",mccSmallBean);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        KeyboardUtils.hideSoftInput(filterEdit);
                        String s = filterEdit.getText().toString().trim();
                        filter(s);
                        return true;
                }
                return false;
            }
        });
        filterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Acts only once the box is empty. It hides the keyboard, drops focus and shows
                // the full list directly, with no filter pass.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(filterEdit);
                    filterEdit.clearFocus();
                    adapter.setNewData(mccList);
                }
            }
        });
        // Category chosen on the previous screen. Its description becomes the title and its code
        // scopes the query.
        MccBigBean bean = getIntent().getParcelableExtra("KEY_INFO");
        if (bean != null) {
            actionBar.getTitleTextView().setText(bean.getMccMoldDesc());
            getP().loadMccTypes(bean.getMccMoldCode());
        } else {
            getP().loadMccTypes("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mcc;
    }

    @Override
    public MccTypePresenter newP() {
        return new MccTypePresenter();
    }

    /**
     * The adapter is given the same list object that is stored as the filter source.
     */
    public void setMccList(List<MccSmallBean> list) {
        this.mccList = list;
        adapter.setNewData(list);
    }


    /**
     * Returns silently when there is no data, so no progress dialog is opened that would never be
     * dismissed.
     */
    private void filter(String keyword) {
        if (mccList != null && mccList.size() > 0) {
            showDialog();
            Observable.create(new ObservableOnSubscribe<List<MccSmallBean>>() {
                @Override
                public void subscribe(ObservableEmitter<List<MccSmallBean>> emitter) {

                    List<MccSmallBean> result = new ArrayList<>();
                    // An empty keyword emits mccList itself. Input of only spaces reaches this
                    // branch after trim() in the search handler.
                    if (TextUtils.isEmpty(keyword)) {
                        result = mccList;
                    } else {
                        result.clear();
                        Iterator<MccSmallBean> iterator = mccList.iterator();
                        while (iterator.hasNext()) {
                            MccSmallBean bean = iterator.next();
                            String name = bean.getMccType();
                            String fullName = bean.getMccTypeDesc();
                            // Case-sensitive substring match on either field. For example, keyword
                            // "52" keeps an item whose type is "5211" even when its description
                            // lacks "52".
                            int idx = name.indexOf(keyword);
                            if (idx != -1 || fullName.indexOf(keyword) != -1) {
                                result.add(bean);
                            }
                        }
                    }
                    emitter.onNext(result);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<List<MccSmallBean>>bindToLifecycle())
                    .subscribe(new Consumer<List<MccSmallBean>>() {
                        @Override
                        public void accept(List<MccSmallBean> list) {
                            // Dismisses the dialog opened by showDialog in filter before the
                            // results are shown.
                            disDialog();
                            adapter.setNewData(list);
                        }
                    });
        }
    }
}
