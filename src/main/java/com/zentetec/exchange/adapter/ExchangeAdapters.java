/*
 * Builds the two list adapters for the exchange screens, hiding the adapter classes behind static
 * factory methods.
 */
package com.zentetec.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.personal.model.ExchangeOption;
import com.zentetec.personal.model.RecordEntry;

import java.util.ArrayList;

public class ExchangeAdapters {

    /**
     * Passes the same list both as the ArrayAdapter backing list and as the list getView reads.
     * Changes made to it by ExchangeActivity therefore reach both. The activity is also the one
     * that launches the password screen for result.
     */
    public static ArrayAdapter<ExchangeOption> createExchangeAdapter(Activity activity, ArrayList<ExchangeOption> itemArray) {
        return new ExchangeItemAdapter(activity, R.layout.exchangelist_item, itemArray, itemArray, activity);
    }
    
	/**
	 * The context serves both as the ArrayAdapter context and as the inflation and color context.
	 */
	public static ArrayAdapter<RecordEntry> createRecordAdapter(
			Context context, ArrayList<RecordEntry> recordEntries) {
        return new ExchangeRecordAdapter(context, R.layout.exchange_record_item, recordEntries, context, recordEntries);
	}
}
