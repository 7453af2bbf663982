/*
 * Shows a paged list of exchange records, starting from the RedeemInfo list passed in the
 * launching Intent under "records". Further pages load when the list comes to rest at its last row
 * or when the footer is tapped. Both paths share page, hasMore, loading, records, adapter and
 * footerView through package-private fields, and the tasks append into records and refresh the
 * adapter.
 */
package com.mz.cn.getgift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.model.RedeemInfo;
import com.mz.cn.getgift.adapter.ExchangeRecordAdapterFactory;
import com.mz.cn.tools.LoadingDialog;

import java.util.ArrayList;

public class ExchangeRecordActivity extends Activity implements AbsListView.OnScrollListener {
    private Intent intent = null;
    ListView recordList;
    private Button backButton;
    private TextView emptyText;

    ArrayAdapter<RedeemInfo> adapter = null;
    ArrayList<RedeemInfo> records = null;

    View footerView;
    private Handler handler = new ExchangeRecordHandler(this);
    /**
     * Next page to request, post-incremented as each load starts: the first load asks for page 2,
     * the next for page 3, and so on.
     */
    int page = 2;

    /**
     * Cleared by a task that gets back a null or empty page; once it is false, neither the scroll
     * path nor the footer path starts another load.
     */
    boolean hasMore = true;
    boolean loading = false;
    LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        intent = getIntent();
        records = (ArrayList<RedeemInfo>) intent.getSerializableExtra("records");

        backButton = (Button) findViewById(R.id.common_back);
        recordList = (ListView) findViewById(R.id.exchange_list);
        emptyText = (TextView) findViewById(R.id.exchange_text);
        // With no records, the adapter, footer and scroll listener are never set up and the empty
        // text stays visible.
        if (records != null && !records.isEmpty()) {
            emptyText.setVisibility(View.INVISIBLE);
            adapter = ExchangeRecordAdapterFactory.createAdapter(this, records);
            footerView = View.inflate(this, R.layout.activity_morefooter, null);
            footerView.setOnClickListener(new ExchangeRecordMoreClickListener(this));
            recordList.addFooterView(footerView);
            recordList.setDivider(null);
            recordList.setAdapter(adapter);
            recordList.setOnScrollListener(this);
        }
        backButton.setOnClickListener(new ExchangeRecordBackListener(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
// 滚动到最后一条时自动加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // Reached only when scrolling stops with the last position visible; while the footer
            // is attached, getCount includes it, so this fires when the footer row shows.
            if (loading) {
                Toast.makeText(this, "吐血加载中...", Toast.LENGTH_SHORT).show();
            } else {
                if (!hasMore) {
                    Toast.makeText(this, "没有更多兑换记录", Toast.LENGTH_SHORT).show();
                } else {
                    new ExchangeRecordPageTask(this).execute(page++);
                }
            }
        }
    }
}
