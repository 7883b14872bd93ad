/*
 * Transparent popup that shows the given strings as a vertical list. It reports the tapped row's
 * position, not its text, to the ItemSelectListener, then dismisses. The constructor looks up the
 * RecyclerView in the content right after super and builds the list there.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.StatusPopAdapter;

import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

/**
 * 状态列表选择页面
 */
public class StatusListPopup extends BasePopupWindow {

    /**
     * Used only to fill the adapter; the positions sent to the listener index into this array.
     */
    private final String[] items;

    private ItemSelectListener listener;

    public StatusListPopup(Context context, String[] items) {
        super(context);
        this.items = items;
        setBackgroundColor(0);

        RecyclerView rv = findViewById(R.id.rv);
        rv.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, R.drawable.divider_insert_left));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Arrays.asList wraps the array without copying, so rows follow the caller's array order.
        StatusPopAdapter adapter = new StatusPopAdapter(Arrays.asList(items));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, a tap just closes the popup.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_status);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);

    }

}
