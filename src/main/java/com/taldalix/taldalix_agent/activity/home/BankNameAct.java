/*
 * Lets the user pick a bank (type 1) or a sub-branch (type 2) from a list grouped by the first
 * pinyin letter, with a side letter index and a text filter. initData reads "type" from the
 * extras. For banks it uses the allowed banks passed in "bank" when there are any, and otherwise
 * asks the presenter. For sub-branches it asks the presenter with province, city and bank code.
 * Bank data is converted and sorted on an io thread and delivered on the main thread. Sub-branches
 * come in through showSubBankInfo. Both paths set sortList and then call initRecyclerView. Tapping
 * a row posts the SortModel on EventBus, stamped with bankType, and closes the screen.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.SortAdapter;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.BankInfoBean;
import com.taldalix.taldalix_agent.model.SortModel;
import com.taldalix.taldalix_agent.model.SubBankBean;
import com.taldalix.taldalix_agent.persenter.BankNamePresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.utils.PinyinUtil;
import com.taldalix.taldalix_agent.utils.SortModelComparator;
import com.taldalix.taldalix_agent.utils.SortModelComparator2;
import com.taldalix.taldalix_agent.view.SideBar;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.actionbarex.SimpleActionBar;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.functions.Consumer;

public class BankNameAct extends XActivity<BankNamePresenter> {

    private SimpleActionBar actionBar;

    /**
     * The full list before filtering, which filterBanks always searches. It stays null until data
     * arrives, and filtering is skipped until then.
     */
    private List sortList;
    private SortModelComparator pinyinComparator; //用于通过拼音排序
    private SortModelComparator2 codeComparator;//用于支行列表排序
    private TextView dialogText;
    private SideBar sideBar;
    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private SortAdapter sortAdapter;
    private ClearNormalEditText filterEdit;

    /**
     * 1 means bank and 2 means sub-branch. It stays 0 when the intent has no extras, and then
     * nothing is loaded.
     */
    private int bankType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_name;
    }

    /**
     * Called again on each data delivery, building a new adapter over the current sortList. Since
     * the posted item carries bankType, whoever receives it can tell a bank from a sub-branch.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 为RecyclerView填充数据
        sortAdapter = new SortAdapter(this, sortList);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SortModel data) {

                data.setBankType(bankType);
                // The result goes back by EventBus, not by an activity result, so the caller must
                // be subscribed to SortModel events.
                EventBus.getDefault().post(data);
                finish();

            }
        });
    }

    /**
     * 根据原始List中的subBankName 生成首字符 , bankCode, 存入新的List
     */
    private List toSortModels(List<SubBankBean.DataBean> bankinfos) {
        List sortModels = new ArrayList();
        for (int i = 0; i < bankinfos.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(bankinfos.get(i).getSubBankName());
            sortModel.setBankCode(bankinfos.get(i).getBankUnionCode());
            //汉字转换成拼音
            String pinyin = PinyinUtil.toPinyin(bankinfos.get(i).getSubBankName());
            // The first pinyin character, upper-cased, becomes the section letter. substring(0, 1)
            // needs the pinyin to have at least one character.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            sortModels.add(sortModel);
        }
        return sortModels;
    }

    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterBanks(String keyword) {
        // Does nothing until some list has been loaded. Otherwise it shows the loading dialog and
        // does the matching and sorting on an io thread.
        if (sortList != null && sortList.size() > 0) {
            showDialog();
            Observable.create(new ObservableOnSubscribe<List>() {
                @Override
                public void subscribe(ObservableEmitter<List> emitter) {
                    List filterList = new ArrayList();
                    // An empty keyword brings back the whole list.
                    if (TextUtils.isEmpty(keyword)) {
                        filterList = sortList;
                    } else {
                        filterList.clear();
                        for (Object sortModelObj : sortList) {
                            SortModel sortModel = (SortModel) sortModelObj;
                            String name = sortModel.getName();
                            // A row matches if its name contains the keyword as typed, or if its
                            // pinyin abbreviation starts with the keyword in its own case, in
                            // lower case or in upper case. For the abbreviation "ZG", the keyword
                            // "zg" or "ZG" matches, but "Zg" does not.
                            if (name.indexOf(keyword.toString()) != -1 || PinyinUtil.toPinyinAbbr(name).startsWith(keyword.toString())
                                    || PinyinUtil.toPinyinAbbr(name).toLowerCase().startsWith(keyword.toString()) ||
                                    PinyinUtil.toPinyinAbbr(name).toUpperCase().startsWith(keyword.toString())) {
                                filterList.add(sortModel);
                            }
                        }
                    }
                    // Banks are sorted by pinyin letter and sub-branches by the code comparator.
                    // Any other bankType keeps the order they were matched in.
                    if (bankType == 1) {
                        // 根据a-z进行排序
                        Collections.sort(filterList, pinyinComparator);
                    } else if (bankType == 2) {
                        // 支行列表排序
                        Collections.sort(filterList, codeComparator);
                    }

                    emitter.onNext(filterList);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<List>() {
                @Override
                public void accept(List filterList) {
                    disDialog();
                    // Only the displayed items change. sortList stays the full source for the next
                    // keystroke.
                    sortAdapter.setItems(filterList);
                }
            });
        }
    }

    /**
     * Turns bank name and code pairs into SortModels, with the same letter rule as toSortModels,
     * and sorts them by pinyin off the main thread. The result becomes sortList and builds the
     * list view on the main thread. initData calls it directly for the allowed banks.
     */
    public void loadBankList(List<BankInfoBean.DataBean> list) {
        Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> emitter) {
                List<SortModel> sortModels = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    SortModel sortModel = new SortModel();
                    sortModel.setName(list.get(i).getBankName());
                    sortModel.setBankCode(list.get(i).getBankCode());
                    //汉字转换成拼音
                    String pinyin = PinyinUtil.toPinyin(list.get(i).getBankName());
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setLetters("#");
                    }
                    sortModels.add(sortModel);
                }

                // 根据a-z进行排序
                Collections.sort(sortModels, pinyinComparator);
                emitter.onNext(sortModels);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Consumer<List>() {
            @Override
            public void accept(List sortModels) {
                disDialog();
                // sortList must be set before initRecyclerView, because the adapter is built from
                // it.
                sortList = sortModels;
                initRecyclerView();
            }
        });
    }

    @Override
    public BankNamePresenter newP() {
        return new BankNamePresenter();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        filterEdit = rootView.findViewById(R.id.filter_edit);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        dialogText = rootView.findViewById(R.id.dialog);
        sideBar = rootView.findViewById(R.id.sideBar);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(view -> finish());

        pinyinComparator = new SortModelComparator();// 根据a-z进行排序源数据
        codeComparator = new SortModelComparator2();//用于支行列表排序

        // With no extras, bankType stays 0 and nothing is requested, so the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bankType = bundle.getInt("type");
            AllowdBean allowData = (AllowdBean) bundle.getSerializable("bank");

            if (bankType == 1) {
                //选择银行名称

                if ((allowData != null) && (allowData.getAllowBank() != null) && (allowData.getAllowBank().size() > 0)) {
                    List<BankInfoBean.DataBean> banks = new ArrayList<>();
                    for (AllowdBean.AllowBankBean data : allowData.getAllowBank()) {
                        // Allowed entries are copied into BankInfoBean.DataBean so both bank
                        // sources go through loadBankList.
                        BankInfoBean.DataBean temp = new BankInfoBean.DataBean();
                        temp.setBankCode(data.getBankCode());
                        temp.setBankName(data.getBankName());
                        banks.add(temp);
                    }
                    loadBankList(banks);
                } else {
                    getP().loadBankList();
                }

            } else if (bankType == 2) {
                //选择支行名称
                // 请求所有支行
                String bankProvince = bundle.getString("bankProvince");
                String bankCity = bundle.getString("bankCity");
                String bankCode = bundle.getString("bankCode");
                getP().loadSubBankList(bankProvince, bankCity, bankCode);
            }
        }

        // 右侧索引点击事件
        sideBar.setTextView(dialogText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                if (sortAdapter != null) {
                    // 该字母首次出现的位置
                    int position = sortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1 && layoutManager != null) {
                        // An offset of 0 puts that row at the top of the list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }

            }
        });

        filterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every text change starts a new filter job on the whole list.
                filterBanks(s.toString());
            }
        });
    }

    /**
     * Unlike the bank path, this converts and sorts on the calling thread and does not dismiss the
     * loading dialog.
     */
    public void showSubBankInfo(List<SubBankBean.DataBean> subBanks) {
        sortList = toSortModels(subBanks); //all sub banks
        // 支行列表排序
        Collections.sort(sortList, codeComparator);

        initRecyclerView();
    }

}
